/*
 * Sits in ExpandableBehavior's package so it can call the protected onExpandedStateChange. The
 * private currentState field is read by reflection instead.
 */
package com.google.android.material.transformation;

import android.view.View;

import java.lang.reflect.Field;

/** Reaches ExpandableBehavior's state and its protected callback for app.transition.ExpandableOnPreDrawListener. */
public final class BehaviorAccess {
   private BehaviorAccess() {
   }

   /** 0 before the first layout, 1 expanded, 2 collapsed. */
   public static int currentState(ExpandableBehavior behavior) {
      try {
         // The field is looked up on every call. A missing field or refused access becomes an
         // unchecked IllegalStateException for the caller.
         Field field = ExpandableBehavior.class.getDeclaredField("currentState");
         field.setAccessible(true);
         return field.getInt(behavior);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   public static boolean onExpandedStateChange(ExpandableBehavior behavior, View dependency, View child, boolean expanded, boolean animated) {
      // Returns the behavior's own answer unchanged.
      return behavior.onExpandedStateChange(dependency, child, expanded, animated);
   }
}
