/*
 * An enabled-from-start back handler that closes the start drawer; when the drawer is already
 * closed, it hands the press on.
 */
package navigation;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import app.signin.DrawerActivity;

/**
 * Back closes the open drawer first; with the drawer closed it goes back as usual.
 */
public final class DrawerBackCallback extends OnBackPressedCallback {
    private final DrawerActivity activity;

    public DrawerBackCallback(DrawerActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Disabling first makes the re-dispatched press go to the next handler or the default
            // back action, not back here. Nothing here enables it again.
            setEnabled(false);
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
