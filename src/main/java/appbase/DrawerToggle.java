/*
 * Extends ActionBarDrawerToggle and keeps the drawer, a DrawerArrowDrawable and a support.Delegate
 * built from the toolbar in public fields, so callers can reach them directly. The constructor
 * installs that drawable as the toggle's icon, so setProgress moves exactly what the toolbar
 * shows. findDrawer is a static helper that resolves relative gravities against the drawer's
 * layout direction.
 */
package appbase;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import net.quavomex.Quavomex.R;

/**
 * The toolbar's drawer toggle, with the parts that DrawerActivity sets up by hand: the drawer, the
 * icon, the two descriptions and the toolbar delegate.
 */
public class DrawerToggle extends ActionBarDrawerToggle {
    public final DrawerLayout drawer;
    public final DrawerArrowDrawable icon;
    // The description while the drawer is open says what the button then does: close it.
    public final int openText = R.string.drawer_close;
    public final int closedText = R.string.drawer_open;
    // Named in full: ActionBarDrawerToggle.Delegate would hide an imported support.Delegate.
    public final support.Delegate delegate;

    public DrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        super(activity, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.drawer = drawer;
        // Built from the toolbar's context, so the icon takes its attributes from the toolbar's
        // theme.
        this.icon = new DrawerArrowDrawable(toolbar.getContext());
        this.delegate = new support.Delegate(toolbar);
        // Runs after the fields are set, so the toggle draws this same icon object rather than one
        // of its own.
        setDrawerArrowDrawable(icon);
    }

    /** Shows the icon at position 1 (arrow, drawer open) to 0 (bars, closed). */
    public void setProgress(float position) {
        // At the end points the icon is mirrored when open and unmirrored when closed. Between 0
        // and 1 the mirror keeps whatever value it last had.
        if (position == 1f) {
            icon.setVerticalMirror(true);
        } else if (position == 0f) {
            icon.setVerticalMirror(false);
        }
        icon.setProgress(position);
    }

    /** The drawer child of drawer laid out at gravity (such as Gravity.START), or null. */
    public static View findDrawer(DrawerLayout drawer, int gravity) {
        // START or END is made absolute with the layout direction, so in a right-to-left layout
        // START means the right side. Only the horizontal bits are compared.
        int direction = drawer.getLayoutDirection();
        int side = GravityCompat.getAbsoluteGravity(gravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            // Every child's params are cast to DrawerLayout.LayoutParams. Example: START in a
            // left-to-right layout gives side LEFT, which a child at LEFT or START matches. A
            // gravity with no horizontal bits gives side 0 and matches the first child that also
            // has none.
            int childGravity = ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity;
            if ((GravityCompat.getAbsoluteGravity(childGravity, direction) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return child;
            }
        }
        return null;
    }
}
