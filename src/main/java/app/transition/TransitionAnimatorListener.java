/*
 * Animator listener with three behaviours chosen by constructor, sharing one target and one
 * boolean whose meaning depends on the mode. Mode 0 shows the view at start when the flag is set
 * and hides it at end when not. Mode 1 gives an overlapping view a hardware layer for the
 * animation and resets its transition alpha at end. Mode 2 finishes a ScrollIndicator fade unless
 * a cancel was recorded.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import scroll.ScrollIndicator;

// animationType selects which of the three listener behaviours applies.
public final class TransitionAnimatorListener extends AnimatorListenerAdapter {
   public boolean cancelled;
   public final Object target;
   public final int animationType;

   public TransitionAnimatorListener(View view, boolean expanded) {
      super();
      this.animationType = 0;
      // In mode 0 this field holds the expanded flag rather than a cancellation.
      this.cancelled = expanded;
      this.target = view;
   }

   public TransitionAnimatorListener(View view) {
      super();
      this.animationType = 1;
      this.cancelled = false;
      this.target = view;
   }

   public TransitionAnimatorListener(ScrollIndicator indicator) {
      super();
      this.animationType = 2;
      this.target = indicator;
      this.cancelled = false;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      switch (this.animationType) {
         case 2:
            // Only mode 2 records a cancel; its end handler then clears the flag and leaves the
            // indicator unchanged.
            this.cancelled = true;
            break;
         default:
            super.onAnimationCancel(animation);
      }

   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      switch (this.animationType) {
         case 0:
            if (!this.cancelled) {
               ((View)this.target).setVisibility(View.INVISIBLE);
               return;
            }
            break;
         case 1:
            View view = (View)this.target;
            view.setTransitionAlpha(1.0F);
            if (this.cancelled) {
               // Undoes the hardware layer added at start.
               view.setLayerType(View.LAYER_TYPE_NONE, null);
               return;
            }
            break;
         default:
            ScrollIndicator indicator = (ScrollIndicator)this.target;
            if (this.cancelled) {
               this.cancelled = false;
            } else if ((Float)indicator.fadeAnimator.getAnimatedValue() == 0.0F) {
               // Reached when the fade ended at 0: the indicator returns to state 0; otherwise it
               // is set to state 2 and its host view redraws.
               indicator.animationState = 0;
               indicator.setState(0);
            } else {
               indicator.animationState = 2;
               indicator.hostView.invalidate();
            }
      }

   }

   @Override
   public void onAnimationStart(Animator animation) {
      switch (this.animationType) {
         case 0:
            if (this.cancelled) {
               ((View)this.target).setVisibility(View.VISIBLE);
               return;
            }
            break;
         case 1:
            View view = (View)this.target;
            if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE) {
               // The flag records that this listener added the layer, so the end handler removes
               // only a layer it added.
               this.cancelled = true;
               view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
               return;
            }
            break;
         default:
            super.onAnimationStart(animation);
      }

   }
}
