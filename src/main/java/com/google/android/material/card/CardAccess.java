/*
 * Sits in MaterialCardView's package so it can call members visible only there. Each method passes
 * its call straight through, and nothing is kept.
 */
package com.google.android.material.card;

import android.graphics.drawable.Drawable;

/** Reaches MaterialCardView's package-level members for app.card.CardViewHelper. */
public final class CardAccess {
   /**
    * Never instantiated; only the static pass-throughs are used.
    */
   private CardAccess() {
   }

   public static float cardViewRadius(MaterialCardView card) {
      return card.getCardViewRadius();
   }

   // CardView's own content padding, which also sets its shadow padding from the compat settings.
   public static void setAncestorContentPadding(MaterialCardView card, int left, int top, int right, int bottom) {
      card.setAncestorContentPadding(left, top, right, bottom);
   }

   public static void setBackgroundInternal(MaterialCardView card, Drawable background) {
      card.setBackgroundInternal(background);
   }
}
