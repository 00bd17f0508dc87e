/*
 * Closes the drawer on every pick, then starts the chosen screen only when it differs from the
 * current one. The activity must be a DrawerActivity, since its checked item id decides what the
 * current screen is.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.signin.DrawerActivity;

import com.google.android.material.navigation.NavigationView;

import net.quavomex.Quavomex.MainActivity;
import net.quavomex.Quavomex.R;
import net.quavomex.Quavomex.SettingsActivity;

/**
 * Opens the screen of the drawer item picked, unless it is the one shown; every screen but the
 * main one closes behind it.
 */
public final class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private final Activity activity;
    private final DrawerLayout drawer;

    public DrawerItemListener(Activity activity, DrawerLayout drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        // Picking the current screen only closes the drawer. An activity that is not a
        // DrawerActivity makes this cast throw ClassCastException.
        if (id != ((DrawerActivity) activity).getCheckedMenuItemId()) {
            // Every item other than nav_settings opens MainActivity.
            Class<?> screen = id == R.id.nav_settings ? SettingsActivity.class : MainActivity.class;
            // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task. The screens above
            // it are finished, and the intent is delivered to that instance instead of creating a
            // new one.
            activity.startActivity(new Intent(activity, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            // MainActivity stays as the base screen. Any other screen finishes, so back from the
            // new screen skips it.
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
        // Returning true marks the pick as handled, so the item shows as selected.
        return true;
    }
}
