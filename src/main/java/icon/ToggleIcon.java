package icon;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * The drawer toggle's hamburger-to-arrow icon.
 */
public final class ToggleIcon extends DrawerArrowDrawable {
    public ToggleIcon(Context context) {
        super(context);
    }
}
