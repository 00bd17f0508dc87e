package theme;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

/** Resolves a colour attribute of the context's theme. */
public final class ColorAttrs {
    private ColorAttrs() {
    }

    public static int resolveColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }
}
