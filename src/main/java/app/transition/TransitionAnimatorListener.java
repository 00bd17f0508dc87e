package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import scroll.ScrollIndicator;

// animationType selects which of the three listener behaviours applies.
public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
   /**
    * For type 0 this holds the constructor flag. For type 1 it records that a hardware layer was
    * added, and for type 2 that the animation was cancelled.
    */
   public boolean cancelled;
   public final Object target;
   public final int animationType;

   public TransitionAnimatorListener(View var1, boolean var2) {
      super();
      this.animationType = 0;
      this.cancelled = var2;
      this.target = var1;
   }

   public TransitionAnimatorListener(View var1) {
      super();
      this.animationType = 1;
      this.cancelled = false;
      this.target = var1;
   }

   public TransitionAnimatorListener(ScrollIndicator var1) {
      super();
      this.animationType = 2;
      this.target = var1;
      this.cancelled = false;
   }

   @Override
   public void onAnimationCancel(Animator var1) {
      switch (this.animationType) {
         case 2:
            this.cancelled = true;
            break;
         default:
            super.onAnimationCancel(var1);
      }

   }

   @Override
   public final void onAnimationEnd(Animator var1) {
      switch (this.animationType) {
         case 0:
            if (!this.cancelled) {
               ((View)this.target).setVisibility(4);
               return;
            }
            break;
         case 1:
            View var2 = (View)this.target;
            // Alpha is restored to 1 at the end in every case.
            var2.setTransitionAlpha(1.0F);
            if (this.cancelled) {
               // Layer type 0 is LAYER_TYPE_NONE, undoing the hardware layer (type 2) added at
               // start.
               var2.setLayerType(0, null);
               return;
            }
            break;
         default:
            ScrollIndicator var3 = (ScrollIndicator)this.target;
            if (this.cancelled) {
               // A cancel also ends the animation, so the flag is cleared here and the state left
               // unchanged.
               this.cancelled = false;
            } else if ((Float)var3.fadeAnimator.getAnimatedValue() == 0.0F) {
               var3.animationState = 0;
               var3.setState(0);
            } else {
               var3.animationState = 2;
               var3.hostView.invalidate();
            }
      }

   }

   @Override
   public void onAnimationStart(Animator var1) {
      switch (this.animationType) {
         case 0:
            if (this.cancelled) {
               ((View)this.target).setVisibility(0);
               return;
            }
            break;
         case 1:
            View var2 = (View)this.target;
            if (var2.hasOverlappingRendering() && var2.getLayerType() == 0) {
               this.cancelled = true;
               var2.setLayerType(2, null);
               return;
            }
            break;
         default:
            super.onAnimationStart(var1);
      }

   }
}
