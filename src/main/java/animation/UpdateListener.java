package animation;

import android.animation.ValueAnimator;

import app.card.CardViewHelper;

/**
 * An animator update listener whose job is chosen by type. Type 2, the one the app creates, fades
 * a CardViewHelper's checked icon with the animated progress and records that progress.
 */
public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final int type;
   public final Object target;

   public UpdateListener(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      CardViewHelper helper = (CardViewHelper) this.target;
      float progress = (Float) animator.getAnimatedValue();
      helper.checkedIcon.setAlpha((int) (progress * 255.0F));
      helper.checkedProgress = progress;
   }
}
