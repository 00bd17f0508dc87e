/*
 * One-shot pre-draw hook: on the anchor's next draw pass it unregisters itself and, if the
 * behavior is still in expandState, reports the widget's current expanded flag to the behavior
 * along with both views.
 */
package app.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.transformation.BehaviorAccess;
import com.google.android.material.transformation.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final ExpandableBehavior behavior;
   public final View anchorView;
   public final int expandState;
   public final ExpandableWidget expandableComponent;

   public ExpandableOnPreDrawListener(ExpandableBehavior behavior, View anchorView, int expandState, ExpandableWidget expandableComponent) {
      this.behavior = behavior;
      this.anchorView = anchorView;
      this.expandState = expandState;
      this.expandableComponent = expandableComponent;
   }

   @Override
   public final boolean onPreDraw() {
      // Removed first so it runs once, whether or not the state still matches.
      this.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
      ExpandableBehavior behavior = this.behavior;
      if (BehaviorAccess.currentState(behavior) == this.expandState) {
         ExpandableWidget widget = this.expandableComponent;
         BehaviorAccess.onExpandedStateChange(behavior, (View)widget, this.anchorView, widget.isExpanded(), false);
      }

      // Returning false cancels this drawing pass.
      return false;
   }
}
