/*
 * Builds and updates the drawables behind a MaterialCardView: a shape background with an elevation
 * shadow, a layer stack of ripple, content background and checked icon, and inset wrappers that
 * reserve room for compat padding. One ShapeAppearanceModel, applied through setShapeAppearance,
 * is shared by the background, content background and ripple mask. Corner insets taken from it
 * feed wrapWithPadding, updateLayerInsets and updateContentPadding. The checked icon's alpha
 * follows checkedProgress, set directly or by a ValueAnimator in setChecked, and updateLayerInsets
 * does nothing until createCheckedLayer has built the stack.
 */
package app.card;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.card.CardAccess;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import net.quavomex.Quavomex.R;

public final class CardViewHelper {
   /**
    * The arc point at 45 degrees lies radius × (1 − cos45), about 0.2929 of the radius, in from
    * each edge of the square corner; radius 16 gives about 4.69.
    */
   public static final double cos45 = Math.cos(Math.toRadians(45.0));
   public static final ColorDrawable transparentDrawable;
   public ValueAnimator checkAnimator;
   public final TimeInterpolator checkInterpolator;
   public Drawable checkedIcon;
   public final int checkDurationIn;
   public final int checkDurationOut;
   public ColorStateList strokeColor;
   public final MaterialCardView cardView;
   public final MaterialShapeDrawable contentBackground;
   public final MaterialShapeDrawable backgroundShape;
   public final Rect cardPadding = new Rect();
   public boolean dirty = false;
   public int maxHeight;
   public float checkedProgress = 0.0F;
   public ColorStateList checkedIconTint;
   public int gravity;
   public ShapeAppearanceModel shapeAppearanceModel;
   public LayerDrawable contentLayer;
   public int contentPadding;
   public Drawable foregroundDrawable;
   public int contentInset;
   public boolean backgroundSet;
   public ColorStateList rippleColor;
   public RippleDrawable rippleLayer;
   public MaterialShapeDrawable rippleShape;

   static {
      // setCheckedIcon uses this when given null, so API 28 and lower get an empty ColorDrawable
      // and newer versions get null.
      transparentDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
   }

   public CardViewHelper(MaterialCardView card, AttributeSet attrs) {
      this.cardView = card;
      MaterialShapeDrawable background = new MaterialShapeDrawable(card.getContext(), attrs, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
      this.backgroundShape = background;
      background.initializeElevationOverlay(card.getContext());
      background.setShadowColor(Color.DKGRAY);
      ShapeAppearanceModel.Builder shapeBuilder = background.getShapeAppearanceModel().toBuilder();
      TypedArray attributes = card.getContext().obtainStyledAttributes(attrs, R.styleable.CardView, R.attr.materialCardViewStyle, R.style.CardView);
      // When styleable index 3 has a value, that one dimension replaces all four corner sizes.
      if (attributes.hasValue(3)) {
         shapeBuilder.setAllCornerSizes(attributes.getDimension(3, 0.0F));
      }

      // Created before setShapeAppearance runs so it receives the same model; setShapeAppearance
      // skips it while it is null.
      this.contentBackground = new MaterialShapeDrawable();
      this.setShapeAppearance(shapeBuilder.build());
      this.checkInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
      // Each duration falls back to 300 ms when the theme does not resolve the attribute.
      this.checkDurationIn = MaterialAttributes.resolveInteger(card.getContext(), R.attr.motionDurationShort2, 300);
      this.checkDurationOut = MaterialAttributes.resolveInteger(card.getContext(), R.attr.motionDurationShort1, 300);
      attributes.recycle();
   }

   // Distance the content has to move inwards to clear a corner of the given style and size.
   public static float cornerShadowInset(CornerTreatment corner, float size) {
      // For example, a cut corner of size 12 gives 6 and a rounded one of size 16 gives about
      // 4.69; any other treatment gives 0.
      if (corner instanceof RoundedCornerTreatment) {
         return (float)((double)size * (1.0 - cos45));
      } else {
         return corner instanceof CutCornerTreatment ? size / 2.0F : 0.0F;
      }
   }

   /**
    * Largest inset over the four corners, pairing each corner's treatment from the model with the
    * size the background drawable resolves for it.
    */
   public final float getMaxCornerInset() {
      ShapeAppearanceModel model = this.shapeAppearanceModel;
      MaterialShapeDrawable background = this.backgroundShape;
      return Math.max(Math.max(cornerShadowInset(model.getTopLeftCorner(), background.getTopLeftCornerResolvedSize()), cornerShadowInset(this.shapeAppearanceModel.getTopRightCorner(), background.getTopRightCornerResolvedSize())), Math.max(cornerShadowInset(this.shapeAppearanceModel.getBottomRightCorner(), background.getBottomRightCornerResolvedSize()), cornerShadowInset(this.shapeAppearanceModel.getBottomLeftCorner(), background.getBottomLeftCornerResolvedSize())));
   }

   /**
    * Builds the ripple and the stack once and returns the same LayerDrawable afterwards. The
    * ripple has no content and uses rippleShape as its mask, so it is clipped to the card shape.
    * Layers stack ripple, content background, then the checked icon at index 2, whose id lets
    * setCheckedIcon replace it.
    */
   public final LayerDrawable createCheckedLayer() {
      if (this.rippleLayer == null) {
         this.rippleShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
         this.rippleLayer = new RippleDrawable(this.rippleColor, (Drawable)null, this.rippleShape);
      }

      if (this.contentLayer == null) {
         RippleDrawable ripple = this.rippleLayer;
         Drawable icon = this.checkedIcon;
         Drawable[] layers = new Drawable[]{ripple, this.contentBackground, icon};
         this.contentLayer = new LayerDrawable(layers);
         this.contentLayer.setId(2, R.id.mtrl_card_checked_layer_id);
      }

      return this.contentLayer;
   }

   /**
    * With compat padding, top and bottom get ceil(maxElevation × 1.5 + corner inset) and the sides
    * ceil(maxElevation + corner inset); without it all are 0. Max elevation 4 and no corner
    * padding give 6 above and below and 4 at each side.
    */
   public final InsetDrawable wrapWithPadding(Drawable drawable) {
      MaterialCardView card = this.cardView;
      int horizontalInset = 0;
      int bottomInset = 0;
      int topInset = 0;
      if (card.getUseCompatPadding()) {
         topInset = (int)Math.ceil((double)(card.getMaxCardElevation() * 1.5F + (float)(this.shouldAddCornerPadding() ? this.getMaxCornerInset() : 0.0F)));
         horizontalInset = (int)Math.ceil((double)(card.getMaxCardElevation() + (float)(this.shouldAddCornerPadding() ? this.getMaxCornerInset() : 0.0F)));
         bottomInset = topInset;
      }

      return new InsetDrawable(drawable, horizontalInset, topInset, horizontalInset, bottomInset);
   }

   /**
    * Places the checked icon layer as a contentPadding-sized box at contentInset from the edges
    * chosen by gravity, inside a width × height area.
    */
   public final void updateLayerInsets(int width, int height) {
      if (this.contentLayer != null) {
         MaterialCardView card = this.cardView;
         int horizontalPadding = 0;
         int verticalPadding = 0;
         if (card.getUseCompatPadding()) {
            // These totals cover both edges, doubling the per-side values of wrapWithPadding: max
            // elevation 4 with no corner padding gives 12 vertically and 8 horizontally.
            verticalPadding = (int)Math.ceil((double)((card.getMaxCardElevation() * 1.5F + (float)(this.shouldAddCornerPadding() ? this.getMaxCornerInset() : 0.0F)) * 2.0F));
            horizontalPadding = (int)Math.ceil((double)((card.getMaxCardElevation() + (float)(this.shouldAddCornerPadding() ? this.getMaxCornerInset() : 0.0F)) * 2.0F));
         }

         int start;
         // The arguments are the width and height. With END, the left inset pushes the icon to
         // contentInset from the right edge. For example, width 200, contentInset 16 and
         // contentPadding 24 give left 160 and right 16.
         if ((this.gravity & Gravity.END) == Gravity.END) {
            start = width - this.contentInset - this.contentPadding - horizontalPadding;
         } else {
            start = this.contentInset;
         }

         int bottom;
         // Without BOTTOM the icon sits at the top: height 100, contentInset 16 and contentPadding
         // 24 give top 16 and bottom 60.
         if ((this.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            bottom = this.contentInset;
         } else {
            bottom = height - this.contentInset - this.contentPadding - verticalPadding;
         }

         int end;
         if ((this.gravity & Gravity.END) == Gravity.END) {
            end = this.contentInset;
         } else {
            end = width - this.contentInset - this.contentPadding - horizontalPadding;
         }

         int top;
         if ((this.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            top = height - this.contentInset - this.contentPadding - verticalPadding;
         } else {
            top = this.contentInset;
         }

         boolean rtl;
         if (card.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            rtl = true;
         } else {
            rtl = false;
         }

         // Left and right insets swap places in right-to-left layouts.
         // width is reused for the final left inset and start for the final right one.
         if (!rtl) {
            width = start;
            start = end;
         } else {
            width = end;
         }

         this.contentLayer.setLayerInset(2, width, top, start, bottom);
      }

   }

   /**
    * checked is the target state and animate chooses animation. With no checked icon, nothing changes,
    * including checkedProgress.
    */
   public final void setChecked(boolean checked, boolean animate) {
      Drawable icon = this.checkedIcon;
      if (icon != null) {
         float alpha = 1.0F;
         float targetProgress = 0.0F;
         if (!animate) {
            if (!checked) {
               alpha = 0.0F;
            }

            icon.setAlpha((int)(alpha * 255.0F));
            if (checked) {
               targetProgress = 1.0F;
            }

            this.checkedProgress = targetProgress;
         } else {
            if (checked) {
               targetProgress = 1.0F;
            }

            // The remaining distance to the target scales the duration, so reversing mid-fade
            // takes only the time left and continues from the current alpha.
            float progress = this.checkedProgress;
            float distance;
            if (checked) {
               distance = 1.0F - progress;
            } else {
               distance = progress;
            }

            // A running animator is cancelled first so two animators never update alpha and
            // checkedProgress together.
            ValueAnimator running = this.checkAnimator;
            if (running != null) {
               running.cancel();
               this.checkAnimator = null;
            }

            this.checkAnimator = ValueAnimator.ofFloat(new float[]{this.checkedProgress, targetProgress});
            this.checkAnimator.addUpdateListener(animation -> {
               float value = (Float) animation.getAnimatedValue();
               this.checkedIcon.setAlpha((int) (value * 255.0F));
               this.checkedProgress = value;
            });
            this.checkAnimator.setInterpolator(this.checkInterpolator);
            int duration;
            if (checked) {
               duration = this.checkDurationIn;
            } else {
               duration = this.checkDurationOut;
            }

            // For example, checking from progress 0.4 with checkDurationIn 300 gives 0.6 × 300 =
            // 180 ms; a zero distance gives 0 ms.
            this.checkAnimator.setDuration((long)((float)duration * distance));
            this.checkAnimator.start();
         }
      }

   }

   public final void setCheckedIcon(Drawable icon) {
      if (icon != null) {
         // mutate gives this drawable its own state, so the tint and alpha set here do not reach
         // other drawables loaded from the same resource.
         icon = icon.mutate();
         this.checkedIcon = icon;
         DrawableCompat.setTintList(icon, this.checkedIconTint);
         // Syncs the new icon's alpha and checkedProgress with the card's current checked state,
         // without animation; a null icon skips this.
         this.setChecked(this.cardView.isChecked(), false);
      } else {
         this.checkedIcon = transparentDrawable;
      }

      LayerDrawable layer = this.contentLayer;
      if (layer != null) {
         // Replaces the icon in an already built stack; otherwise createCheckedLayer picks up the
         // new icon when it first builds the stack.
         layer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
      }

   }

   public final void setShapeAppearance(ShapeAppearanceModel model) {
      this.shapeAppearanceModel = model;
      this.backgroundShape.setShapeAppearanceModel(model);
      MaterialShapeDrawable background = this.backgroundShape;
      boolean complexShape;
      if (!background.isRoundRect()) {
         complexShape = true;
      } else {
         complexShape = false;
      }

      // Bitmap shadow drawing is enabled only when the shape is not a round rect, such as one with
      // cut corners.
      background.setShadowBitmapDrawingEnable(complexShape);
      MaterialShapeDrawable shape = this.contentBackground;
      if (shape != null) {
         shape.setShapeAppearanceModel(model);
      }

      shape = this.rippleShape;
      if (shape != null) {
         shape.setShapeAppearanceModel(model);
      }

   }

   /**
    * True only when corner overlap prevention, a round-rect shape and compat padding all hold.
    */
   public final boolean shouldAddCornerPadding() {
      MaterialCardView card = this.cardView;
      if (card.getPreventCornerOverlap()) {
         MaterialShapeDrawable background = this.backgroundShape;
         if (background.isRoundRect() && card.getUseCompatPadding()) {
            return true;
         }
      }

      return false;
   }

   /**
    * Adds one inset to each side of cardPadding and passes the result to the card as its content
    * padding.
    */
   public final void updateContentPadding() {
      MaterialCardView card = this.cardView;
      float cornerInset;
      MaterialShapeDrawable background;
      // The corner inset is used when overlap prevention is on and the shape is not a round rect,
      // or when shouldAddCornerPadding holds; otherwise it is 0.
      if ((!card.getPreventCornerOverlap() || (background = this.backgroundShape).isRoundRect()) && !this.shouldAddCornerPadding()) {
         cornerInset = 0.0F;
      } else {
         cornerInset = this.getMaxCornerInset();
      }

      float radiusInset;
      if (card.getPreventCornerOverlap() && card.getUseCompatPadding()) {
         // Subtracts the inset the card's own radius gives, so radius 16 removes about 4.69.
         radiusInset = (float)((1.0 - cos45) * (double)CardAccess.cardViewRadius(card));
      } else {
         radiusInset = 0.0F;
      }

      // The cast truncates toward zero, so 4.69 − 0 gives 4 and −0.5 gives 0.
      int inset = (int)(cornerInset - radiusInset);
      Rect padding = this.cardPadding;
      CardAccess.setAncestorContentPadding(card, padding.left + inset, padding.top + inset, padding.right + inset, padding.bottom + inset);
   }

   public final void updateBackground() {
      // The background is replaced only while dirty is false; the foreground is rewrapped every
      // time.
      if (!this.dirty) {
         CardAccess.setBackgroundInternal(this.cardView, this.wrapWithPadding(this.backgroundShape));
      }

      MaterialCardView card = this.cardView;
      Drawable foreground = this.foregroundDrawable;
      card.setForeground(this.wrapWithPadding(foreground));
   }
}
