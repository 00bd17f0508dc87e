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

/**
 * Keeps a card's background, foreground, checked icon and content padding in step with its shape
 * model and its compat-padding and corner-overlap settings.
 */
public final class CardViewHelper {
   /**
    * A rounded corner of radius r cuts in r * (1 - cos45), about 0.293 * r, along the diagonal
    * from the bounding box.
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
      // On API 28 and below an empty ColorDrawable replaces a cleared checked icon; on newer
      // versions the cleared icon is null.
      transparentDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
   }

   public CardViewHelper(MaterialCardView var1, AttributeSet var2) {
      this.cardView = var1;
      MaterialShapeDrawable var4 = new MaterialShapeDrawable(var1.getContext(), var2, R.attr.materialCardViewStyle, R.style.Widget_MaterialComponents_CardView);
      this.backgroundShape = var4;
      // The drawable is initialised and its state updated before its shape model is copied into
      // the builder below.
      var4.initializeElevationOverlay(var1.getContext());
      var4.setShadowColor(Color.DKGRAY);
      ShapeAppearanceModel.Builder var5 = var4.getShapeAppearanceModel().toBuilder();
      TypedArray var3 = var1.getContext().obtainStyledAttributes(var2, R.styleable.CardView, R.attr.materialCardViewStyle, R.style.CardView);
      // When styled attribute index 3 is present, it overrides every corner size; otherwise the
      // sizes from the shape appearance are kept.
      if (var3.hasValue(3)) {
         var5.setAllCornerSizes(var3.getDimension(3, 0.0F));
      }

      // contentBackground must exist before setShapeAppearance so it gets the same model.
      // rippleShape is still null here and gets the model when it is created.
      this.contentBackground = new MaterialShapeDrawable();
      this.setShapeAppearance(var5.build());
      this.checkInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
      // 300 ms is passed as the fallback duration for both directions of the checked animation.
      this.checkDurationIn = MaterialAttributes.resolveInteger(var1.getContext(), R.attr.motionDurationShort2, 300);
      this.checkDurationOut = MaterialAttributes.resolveInteger(var1.getContext(), R.attr.motionDurationShort1, 300);
      var3.recycle();
   }

   // Distance the content has to move inwards to clear a corner of the given style and size.
   public static float cornerShadowInset(CornerTreatment var0, float var1) {
      if (var0 instanceof RoundedCornerTreatment) {
         // Radius 16 gives 16 * (1 - 0.7071), about 4.69. A cut corner of 16 gives 8, and any
         // other style gives 0.
         return (float)((double)var1 * (1.0 - cos45));
      } else {
         return var0 instanceof CutCornerTreatment ? var1 / 2.0F : 0.0F;
      }
   }

   public final float getMaxCornerInset() {
      ShapeAppearanceModel var3 = this.shapeAppearanceModel;
      MaterialShapeDrawable var2 = this.backgroundShape;
      // Takes the largest of the four corners, each using its own style and its size resolved
      // against the current bounds.
      float var1 = Math.max(Math.max(cornerShadowInset(var3.getTopLeftCorner(), var2.getTopLeftCornerResolvedSize()), cornerShadowInset(this.shapeAppearanceModel.getTopRightCorner(), var2.getTopRightCornerResolvedSize())), Math.max(cornerShadowInset(this.shapeAppearanceModel.getBottomRightCorner(), var2.getBottomRightCornerResolvedSize()), cornerShadowInset(this.shapeAppearanceModel.getBottomLeftCorner(), var2.getBottomLeftCornerResolvedSize())));
      return var1;
   }

   public final LayerDrawable createCheckedLayer() {
      // The ripple and the layer are built once and reused. Later shape changes reach rippleShape
      // through setShapeAppearance.
      if (this.rippleLayer == null) {
         this.rippleShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
         this.rippleLayer = new RippleDrawable(this.rippleColor, (Drawable)null, this.rippleShape);
      }

      if (this.contentLayer == null) {
         RippleDrawable var2 = this.rippleLayer;
         Drawable var1 = this.checkedIcon;
         // The checked icon must stay at index 2, because updateLayerInsets positions layer 2.
         Drawable[] var3 = new Drawable[]{var2, this.contentBackground, var1};
         this.contentLayer = new LayerDrawable(var3);
         // The ID lets setCheckedIcon swap the icon in place without rebuilding the layer.
         this.contentLayer.setId(2, R.id.mtrl_card_checked_layer_id);
      }

      return this.contentLayer;
   }

   public final InsetDrawable wrapWithPadding(Drawable var1) {
      MaterialCardView var4 = this.cardView;
      int var2 = 0;
      int var3 = 0;
      int var5 = 0;
      if (var4.getUseCompatPadding()) {
         // With compat padding, the vertical inset is 1.5 times the max elevation and the
         // horizontal inset is 1 times, each plus the corner inset. For example, elevation 4 with
         // no corner inset gives 6 top and bottom and 4 left and right, rounded up to whole
         // pixels.
         var5 = (int)Math.ceil((double)(var4.getMaxCardElevation() * 1.5F + (float)(this.shouldAddCornerPadding() ? this.getMaxCornerInset() : 0.0F)));
         var2 = (int)Math.ceil((double)(var4.getMaxCardElevation() + (float)(this.shouldAddCornerPadding() ? this.getMaxCornerInset() : 0.0F)));
         var3 = var5;
      }

      return new InsetDrawable(var1, var2, var5, var2, var3);
   }

   public final void updateLayerInsets(int var1, int var2) {
      if (this.contentLayer != null) {
         MaterialCardView var5 = this.cardView;
         int var4 = 0;
         int var6 = 0;
         if (var5.getUseCompatPadding()) {
            // These are double the one-side insets from wrapWithPadding, because both sides come
            // off the width or height. Elevation 4 gives 12 vertically and 8 horizontally.
            var6 = (int)Math.ceil((double)((var5.getMaxCardElevation() * 1.5F + (float)(this.shouldAddCornerPadding() ? this.getMaxCornerInset() : 0.0F)) * 2.0F));
            var4 = (int)Math.ceil((double)((var5.getMaxCardElevation() + (float)(this.shouldAddCornerPadding() ? this.getMaxCornerInset() : 0.0F)) * 2.0F));
         }

         // 8388613 is Gravity.END and 80 is Gravity.BOTTOM.
         int var3;
         // var1 is the width and var2 the height. With END, the left inset pushes the icon to
         // contentInset from the right edge. For example, width 200, contentInset 16 and
         // contentPadding 24 give left 160 and right 16.
         if ((this.gravity & 8388613) == 8388613) {
            var3 = var1 - this.contentInset - this.contentPadding - var4;
         } else {
            var3 = this.contentInset;
         }

         int var11;
         // With BOTTOM, the bottom inset is contentInset. Otherwise the bottom inset takes up the
         // rest of the height, so the icon sits at the top.
         if ((this.gravity & 80) == 80) {
            var11 = this.contentInset;
         } else {
            var11 = var2 - this.contentInset - this.contentPadding - var6;
         }

         int var7;
         if ((this.gravity & 8388613) == 8388613) {
            var7 = this.contentInset;
         } else {
            var7 = var1 - this.contentInset - this.contentPadding - var4;
         }

         int var10;
         if ((this.gravity & 80) == 80) {
            var10 = var2 - this.contentInset - this.contentPadding - var6;
         } else {
            var10 = this.contentInset;
         }

         boolean var8;
         // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
         if (var5.getLayoutDirection() == 1) {
            var8 = true;
         } else {
            var8 = false;
         }

         // Left and right insets swap places in right-to-left layouts.
         if (!var8) {
            var1 = var3;
            var3 = var7;
         } else {
            var1 = var7;
         }

         this.contentLayer.setLayerInset(2, var1, var10, var3, var11);
      }

   }

   /**
    * var1 is the target state and var2 chooses animation. With no checked icon, nothing changes,
    * including checkedProgress.
    */
   public final void setChecked(boolean var1, boolean var2) {
      Drawable var5 = this.checkedIcon;
      if (var5 != null) {
         float var4 = 1.0F;
         float var3 = 0.0F;
         if (!var2) {
            if (!var1) {
               var4 = 0.0F;
            }

            // Without animation, alpha jumps straight to 255 or 0 and progress to 1 or 0.
            var5.setAlpha((int)(var4 * 255.0F));
            if (var1) {
               var3 = 1.0F;
            }

            this.checkedProgress = var3;
         } else {
            if (var1) {
               var3 = 1.0F;
            }

            float var7 = this.checkedProgress;
            float var6;
            if (var1) {
               // Duration is scaled by the distance left to travel. Checking from progress 0.25
               // with a 300 ms duration takes 225 ms.
               var6 = 1.0F - var7;
            } else {
               var6 = var7;
            }

            ValueAnimator var8 = this.checkAnimator;
            if (var8 != null) {
               // A running animator is cancelled first so two animators never drive the icon at
               // once. The new one starts from the current progress, so reversing midway stays
               // continuous.
               var8.cancel();
               this.checkAnimator = null;
            }

            this.checkAnimator = ValueAnimator.ofFloat(new float[]{this.checkedProgress, var3});
            this.checkAnimator.addUpdateListener(animation -> {
               float progress = (Float) animation.getAnimatedValue();
               this.checkedIcon.setAlpha((int) (progress * 255.0F));
               this.checkedProgress = progress;
            });
            this.checkAnimator.setInterpolator(this.checkInterpolator);
            int var9;
            if (var1) {
               var9 = this.checkDurationIn;
            } else {
               var9 = this.checkDurationOut;
            }

            this.checkAnimator.setDuration((long)((float)var9 * var6));
            this.checkAnimator.start();
         }
      }

   }

   public final void setCheckedIcon(Drawable var1) {
      if (var1 != null) {
         // mutate keeps tint and alpha changes from reaching other users of the same drawable.
         var1 = var1.mutate();
         this.checkedIcon = var1;
         DrawableCompat.setTintList(var1, this.checkedIconTint);
         // Syncs the new icon's alpha with the card through setChecked without animating.
         this.setChecked(this.cardView.isChecked(), false);
      } else {
         // Here no tint or alpha is applied, and on API 29 and above the icon becomes null.
         this.checkedIcon = transparentDrawable;
      }

      LayerDrawable var2 = this.contentLayer;
      if (var2 != null) {
         // If the layer is not built yet, createCheckedLayer picks up checkedIcon later.
         var2.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, this.checkedIcon);
      }

   }

   public final void setShapeAppearance(ShapeAppearanceModel var1) {
      this.shapeAppearanceModel = var1;
      this.backgroundShape.setShapeAppearanceModel(var1);
      MaterialShapeDrawable var3 = this.backgroundShape;
      boolean var2;
      // complexShape is set when the model is not a plain round rect for the current bounds.
      if (!var3.isRoundRect()) {
         var2 = true;
      } else {
         var2 = false;
      }

      var3.setShadowBitmapDrawingEnable(var2);
      MaterialShapeDrawable var4 = this.contentBackground;
      if (var4 != null) {
         var4.setShapeAppearanceModel(var1);
      }

      var4 = this.rippleShape;
      if (var4 != null) {
         var4.setShapeAppearanceModel(var1);
      }

   }

   /**
    * True only when overlap prevention, a round-rect shape and compat padding are all on.
    */
   public final boolean shouldAddCornerPadding() {
      MaterialCardView var2 = this.cardView;
      if (var2.getPreventCornerOverlap()) {
         MaterialShapeDrawable var1 = this.backgroundShape;
         if (var1.isRoundRect() && var2.getUseCompatPadding()) {
            return true;
         }
      }

      return false;
   }

   public final void updateContentPadding() {
      MaterialCardView var3 = this.cardView;
      float var1;
      MaterialShapeDrawable var2;
      // The corner inset applies when overlap prevention is on with a non-round-rect shape, or
      // when shouldAddCornerPadding holds.
      if ((!var3.getPreventCornerOverlap() || (var2 = this.backgroundShape).isRoundRect()) && !this.shouldAddCornerPadding()) {
         var1 = 0.0F;
      } else {
         var1 = this.getMaxCornerInset();
      }

      float var5;
      if (var3.getPreventCornerOverlap() && var3.getUseCompatPadding()) {
         // With both flags on, this subtracts the diagonal inset of the card radius. Radius 16
         // removes about 4.69.
         var5 = (float)((1.0 - cos45) * (double)CardAccess.cardViewRadius(var3));
      } else {
         var5 = 0.0F;
      }

      // The value is truncated toward zero and can be negative, which shrinks the padding below
      // cardPadding.
      int var4 = (int)(var1 - var5);
      Rect var9 = this.cardPadding;
      // Without compat padding the shadow padding is cleared. Otherwise it is rounded up from the
      // background's elevation and radius.
      CardAccess.setAncestorContentPadding(var3, var9.left + var4, var9.top + var4, var9.right + var4, var9.bottom + var4);
   }

   public final void updateBackground() {
      // While dirty is set, the background is left alone, but the foreground is always rewrapped.
      if (!this.dirty) {
         CardAccess.setBackgroundInternal(this.cardView, this.wrapWithPadding(this.backgroundShape));
      }

      MaterialCardView var2 = this.cardView;
      Drawable var1 = this.foregroundDrawable;
      var2.setForeground(this.wrapWithPadding(var1));
   }
}
