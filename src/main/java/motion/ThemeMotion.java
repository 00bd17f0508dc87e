package motion;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/** Motion values from the theme. Material 1.4.0 has no MotionUtils, so the attribute is read here. */
public final class ThemeMotion {
   private ThemeMotion() {
   }

   /** The theme's integer for attrResId, or defaultDuration when the theme does not set it. */
   public static int resolveDuration(Context context, int attrResId, int defaultDuration) {
      return MaterialAttributes.resolveInteger(context, attrResId, defaultDuration);
   }
}
