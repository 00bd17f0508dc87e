/*
 * Holds a scroll bar's fade state. The animator runs from 0 to 1 and reports its lifecycle to a
 * TransitionAnimatorListener that is given this indicator. setState stores the bar's state and
 * invalidates the host view, so the next draw reflects the new state.
 */
package scroll;

import android.animation.ValueAnimator;
import android.view.View;

import app.transition.TransitionAnimatorListener;

/**
 * A scroll bar's show/hide fade as TransitionAnimatorListener type 2 drives it: the fade animator,
 * its animation state, the bar's state and the view the bar is drawn on.
 */
public final class ScrollIndicator {
   public final View hostView;
   public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
   public int animationState;
   public int state;

   public ScrollIndicator(View hostView) {
      this.hostView = hostView;
      this.fadeAnimator.addListener(new TransitionAnimatorListener(this));
   }

   // State 0 is hidden: the host only redraws, without the bar.
   public void setState(int state) {
      this.state = state;
      this.hostView.invalidate();
   }
}
