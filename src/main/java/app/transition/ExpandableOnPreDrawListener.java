package app.transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.BehaviorAccess;
import com.google.android.material.transformation.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final ExpandableBehavior behavior;
   public final View anchorView;
   public final int expandState;
   public final ExpandableWidget expandableComponent;

   public ExpandableOnPreDrawListener(ExpandableBehavior var1, View var2, int var3, ExpandableWidget var4) {
      this.behavior = var1;
      this.anchorView = var2;
      this.expandState = var3;
      this.expandableComponent = var4;
   }

   @Override
   public final boolean onPreDraw() {
      // The listener removes itself first so it acts on one frame only.
      this.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
      ExpandableBehavior var1 = this.behavior;
      // It acts only if the behavior's state still equals the one captured at construction; a
      // change before the frame skips it.
      if (BehaviorAccess.currentState(var1) == this.expandState) {
         ExpandableWidget var2 = this.expandableComponent;
         BehaviorAccess.onExpandedStateChange(var1, (View)var2, this.anchorView, var2.isExpanded(), false);
      }

      // Returning false cancels this draw pass.
      return false;
   }
}
