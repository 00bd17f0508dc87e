package shape;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A MaterialShapeDrawable that shows app.card.CardViewHelper its current shape model
 * (state.shapeModel) and its bounds as a RectF, both of which the library keeps to itself.
 */
public class ShapedDrawable extends MaterialShapeDrawable {
   public final State state = new State();

   public ShapedDrawable() {
      this.state.shapeModel = this.getShapeAppearanceModel();
   }

   public ShapedDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      this.state.shapeModel = this.getShapeAppearanceModel();
   }

   public ShapedDrawable(ShapeAppearanceModel model) {
      super(model);
      this.state.shapeModel = model;
   }

   // Every change of the model, setCornerSize included, comes through here.
   @Override
   public void setShapeAppearanceModel(ShapeAppearanceModel model) {
      super.setShapeAppearanceModel(model);
      this.state.shapeModel = model;
   }

   public RectF getBoundsRect() {
      return this.getBoundsAsRectF();
   }

   public static final class State {
      public ShapeAppearanceModel shapeModel;
   }
}
