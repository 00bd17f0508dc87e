/*
 * Dispatches a dialog button tap to a MainActivity action chosen by the action code fixed at
 * construction. Codes 0 and 1 answer a battery-optimization prompt, 2 opens sign-in, and 3 asks
 * for logout confirmation, wiring that dialog's positive button to a new listener with code 4.
 * Code 4, or any other code, falls to the default branch, which launches a MainActivityWorker.
 * Coroutine work runs in the activity's lifecycle scope.
 */
package app.signin;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.dialog.DialogBuilder;
import app.status.DialogParams;

import net.quavomex.Quavomex.LoginActivity;
import net.quavomex.Quavomex.MainActivity;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public ActionClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0: {
                // Ask the system to exempt the app from battery optimization
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The exemption request must name the app as a package: data URI built from the
                // running package name.
                intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                // The outcome comes back through the activity's registered launcher, not to this
                // listener.
                mainActivity.batteryOptimizationLauncher.launch(intent);
                return;
            }
            case 1: {
                Log.w("MainActivity", "User skipped battery optimization exemption");
                // Skipping still starts worker variant 1, in the lifecycle scope, so it is
                // cancelled when the activity's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityWorker(mainActivity, null, 1));
                return;
            }
            case 2: {
                mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
                return;
            }
            case 3: {
                DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
                DialogParams params = dialogBuilder.params;
                params.title = "Logout";
                params.message = "Are you sure you want to logout?";
                // Confirming re-enters this class with code 4, which the default branch handles.
                dialogBuilder.setPositiveButton("Logout", new ActionClickListener(mainActivity, 4));
                dialogBuilder.setNegativeButton("Cancel", null);
                dialogBuilder.show();
                return;
            }
            // Reached by code 4 from the logout confirmation and by any code above 4; it starts
            // worker variant 15.
            default: {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainActivityWorker(mainActivity, null, 15));
                return;
            }
        }
    }
}
