package viewprops;

import android.view.View;

/** Sets the alpha that transitions use, which multiplies the view's own alpha. */
public final class ViewProperties {
   public static final ViewProperties impl = new ViewProperties();

   public void setAlpha(View view, float alpha) {
      view.setTransitionAlpha(alpha);
   }
}
