/*
 * Collects values from several flows observed by MainActivity and refreshes the matching parts of
 * its screen, with the kind fixed at construction choosing how each value is read. Most kinds use
 * the value only for a cast or null check and then re-render from the activity's own state. Kind 4
 * toggles the server-down banner, kind 7 enables or disables the re-auth button, and the default
 * hands a ConnectionState to the UI thread. emit never suspends and returns Unit.
 */
package app.signin;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.status.UiUpdateTask;

import app.ui.account.AccountViewBinding;

import net.quavomex.Quavomex.MainActivity;

import api.model.AuthManager;
import api.model.ConnectionState;
import api.model.Organization;
import api.model.ServerInfo;
import api.model.UserProfile;

// Reacts to the values MainActivity observes; kind selects which one.
public final class MainStateCallback implements FlowCollector {
    /**
     * 0 to 7 each pick a branch in emit; any other value treats the emitted item as a
     * ConnectionState.
     */
    public final int kind;
    public final MainActivity activity;

    public MainStateCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit done = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            // getClass here only forces a null check, throwing NullPointerException on a null
            // value; the flag itself is not used.
            case 0: {
                ((Boolean) value).getClass();
                mainActivity.refreshAccountViews();
                return done;
            }
            case 1: {
                // The casts in kinds 1, 2, 3 and 5 throw ClassCastException on a wrong type, but
                // the cast values are unused; the refresh reads current state from the activity.
                UserProfile profile = (UserProfile) value;
                mainActivity.refreshAccountViews();
                return done;
            }
            case 2: {
                Organization organization = (Organization) value;
                mainActivity.refreshAccountViews();
                return done;
            }
            case 3:
                ServerInfo serverInfo = (ServerInfo) value;
                MainActivity.updateServerInfo(mainActivity);
                return done;
            case 4:
                // true shows the banner and false removes it from the layout.
                int visibility = ((Boolean) value).booleanValue() ? View.VISIBLE : View.GONE;
                AccountViewBinding accountViewBinding = mainActivity.contentBinding;
                // contentBinding must be set; when it is not, the call below throws, and the throw
                // null after it is never reached.
                if (accountViewBinding != null) {
                    accountViewBinding.serverDownBanner.setVisibility(visibility);
                    MainActivity.updateConnectButton(mainActivity);
                    MainActivity.updateStatusMessage(mainActivity);
                    return done;
                }
                Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                throw null;
            case 5:
                String status = (String) value;
                MainActivity.updateStatusMessage(mainActivity);
                return done;
            case 6:
                ((Boolean) value).getClass();
                MainActivity.updateConnectButton(mainActivity);
                mainActivity.refreshAccountViews();
                MainActivity.updateServerInfo(mainActivity);
                MainActivity.updateStatusMessage(mainActivity);
                return done;
            case 7:
                boolean switching = ((Boolean) value).booleanValue();
                AuthManager authManager = mainActivity.authManager;
                if (authManager != null) {
                    // The re-auth button is changed only while the session is expired; then
                    // switching true disables it and false enables it.
                    if (((Boolean) authManager.getSessionExpired().getValue()).booleanValue()) {
                        AccountViewBinding switchBinding = mainActivity.contentBinding;
                        if (switchBinding != null) {
                            switchBinding.btnReauth.setEnabled(!switching);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                            throw null;
                        }
                    }
                    return done;
                }
                Intrinsics.throwUninitializedPropertyAccessException("authManager");
                throw null;
            default: {
                ConnectionState connectionState = (ConnectionState) value;
                // Unlike the other kinds, this work is posted with runOnUiThread, as UiUpdateTask
                // variant 4.
                mainActivity.runOnUiThread(new UiUpdateTask(connectionState, 4, mainActivity));
                return done;
            }
        }
    }
}
