/*
 * Runs one of several UI and scheduling jobs, chosen by an integer type, so one Runnable class can
 * carry different target and argument pairs. Type 0 runs a queued SerialExecutor task, type 1
 * hands a typeface to a font callback, type 2 applies a pending view state, and type 3 shows a
 * connection error dialog. Any other type draws a ConnectionState onto MainActivity's status
 * views. Target and argument are cast by type, so a caller that pairs them wrongly gets a
 * ClassCastException from run.
 */
package app.status;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;

import api.model.AuthManager;
import api.model.ConnectionState;
import app.signin.CheckedChangeListener;
import app.ui.account.AccountViewBinding;
import com.google.android.material.color.MaterialColors;
import viewcompat.ViewCompatHelper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import fragments.PendingItem;
import kotlin.jvm.internal.Intrinsics;
import net.quavomex.Quavomex.MainActivity;
import net.quavomex.Quavomex.R;
import app.dialog.DialogBuilder;

public final class UiUpdateTask implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 to 3 falls through to the status
     * rendering.
     */
    public final int type;
    /**
     * Cast per type to SerialExecutor, FontCallback, ArrayList, MainActivity or ConnectionState.
     */
    public final Object target;
    /**
     * Cast per type to the wrapped Runnable, Typeface, PendingItem, error message String or
     * MainActivity.
     */
    public final Object argument;

    public UiUpdateTask(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SerialExecutor executor = (SerialExecutor) target;
                Runnable runnable = (Runnable) argument;
                // The finally block advances the executor even when the task throws; without it
                // active would stay set and every later task would wait forever.
                try {
                    runnable.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 1:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                return;
            case 2: {
                ArrayList list = (ArrayList) target;
                PendingItem item = (PendingItem) argument;
                // If the item was already removed, nothing happens. Removing it before applying
                // keeps a repeated task for the same item from applying the state again.
                if (list.contains(item)) {
                    list.remove(item);
                    View view = item.owner.getView();
                    int index = item.state;
                    // Throws if the owner has no view, instead of passing null on.
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    ViewCompatHelper.applyState(view, index);
                }
                return;
            }
            case 3: {
                MainActivity activity = (MainActivity) target;
                String message = (String) argument;
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_error);
                // Opaque red is used when the colorError attribute cannot be
                // resolved.
                int tint = MaterialColors.getColor(activity, R.attr.colorError, Color.RED);
                // getDrawable may return null; the tint is then skipped and the dialog gets a null
                // icon.
                if (drawable != null) {
                    drawable.setTint(tint);
                }
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = builder.params;
                params.title = "Connection Error";
                params.icon = drawable;
                params.message = message;
                builder.setPositiveButton("Dismiss", null);
                builder.show();
                return;
            }
            default: {
                ConnectionState state = (ConnectionState) target;
                MainActivity activity = (MainActivity) argument;
                // Most flags are read once here, so the label, dot, progress bar and toggle below
                // are all derived from one snapshot.
                String error = state.getErrorMessage();
                boolean registering = state.isRegistering();
                boolean registered = state.isRegistered();
                boolean connecting = state.isConnecting();
                boolean active = state.isActive();
                String label;
                // An error wins over everything, then connected or registered. In the final branch
                // registering is already false, so the test reduces to not active and not
                // connecting: active=false, connecting=false gives "Disconnected", while
                // active=true gives "Connecting".
                if (error != null) {
                    label = "Error";
                } else if (state.isConnected() || registered) {
                    label = "Connected";
                } else if (registering && !registered) {
                    label = "Registering";
                } else {
                    label = "Connecting";
                    if ((!active || registering) && !connecting) {
                        label = "Disconnected";
                    }
                }
                AccountViewBinding binding = activity.contentBinding;
                // Each read of contentBinding repeats this check.
                // throwUninitializedPropertyAccessException always throws, so the throw after it
                // is never reached and the views are only touched once the binding is assigned.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                    throw null;
                }
                binding.tvStatus.setText(label);
                // Same order as the label: red for an error, green when connected or registered,
                // orange while registering, active or connecting, gray otherwise. For example,
                // with no error and active, connecting and registering all false, the dot is gray
                // and the label is "Disconnected".
                int dotDrawable = error != null ? R.drawable.status_dot_red
                        : state.isConnected() || registered ? R.drawable.status_dot_green
                        : registering && !registered || active && !registering || connecting ? R.drawable.status_dot_orange : R.drawable.status_dot_gray;
                AccountViewBinding binding1 = activity.contentBinding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                    throw null;
                }
                binding1.statusDot.setBackgroundResource(dotDrawable);
                // gone and checked are only the fallback values for the details card visibility
                // and the toggle's checked state.
                int gone = View.GONE;
                boolean checked = false;
                if (error != null) {
                    AccountViewBinding binding3 = activity.contentBinding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                        throw null;
                    }
                    binding3.tvError.setText("Error: ".concat(error));
                    AccountViewBinding binding4 = activity.contentBinding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                        throw null;
                    }
                    binding4.tvError.setVisibility(View.VISIBLE);
                } else {
                    AccountViewBinding binding3 = activity.contentBinding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                        throw null;
                    }
                    binding3.tvError.setVisibility(View.GONE);
                }
                // The bar shows while connecting, or while active but not yet connected. Example:
                // active=true, isConnected=false, connecting=false gives 1, so the bar is visible.
                int progressFlag = !connecting && (!active || state.isConnected()) ? 0 : 1;
                AccountViewBinding binding3 = activity.contentBinding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                    throw null;
                }
                binding3.progressIndicator.setVisibility(progressFlag != 0 ? View.VISIBLE : View.GONE);
                AccountViewBinding binding4 = activity.contentBinding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                    throw null;
                }
                // Same test as the green dot without the error check, so an error while connected
                // still shows the card.
                binding4.statusDetailsCard.setVisibility(state.isConnected() || registered ? View.VISIBLE : gone);
                AuthManager authManager = activity.authManager;
                // authManager gets the same uninitialized-property check as the binding.
                if (authManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("authManager");
                    throw null;
                }
                // While an account switch is in progress the toggle is disabled whatever the
                // connection state.
                boolean busy = (Boolean) authManager.getAccountSwitchState().getValue();
                AuthManager authManager1 = activity.authManager;
                if (authManager1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("authManager");
                    throw null;
                }
                boolean loggingIn = (Boolean) authManager1.isAuthenticating().getValue();
                AccountViewBinding binding5 = activity.contentBinding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                    throw null;
                }
                // Stopping is allowed whenever canStop holds, but starting also needs no login in
                // progress. Example: canStop=false, canStart=true, loggingIn=true gives disabled.
                binding5.toggleConnect.setEnabled(!busy && (state.canStop() || state.canStart() && !loggingIn));
                AccountViewBinding binding6 = activity.contentBinding;
                if (binding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                    throw null;
                }
                // The listener is detached so the setChecked call below does not fire it as if the
                // user had flipped the toggle.
                binding6.toggleConnect.setOnCheckedChangeListener(null);
                AccountViewBinding binding7 = activity.contentBinding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                    throw null;
                }
                // Checked while active or connecting, otherwise false.
                binding7.toggleConnect.setChecked(active || connecting ? true : checked);
                AccountViewBinding binding8 = activity.contentBinding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                    throw null;
                }
                // A fresh listener is attached only after the checked state is set, so only later
                // user changes reach it.
                binding8.toggleConnect.setOnCheckedChangeListener(new CheckedChangeListener(activity, 1));
                return;
            }
        }
    }

    /**
     * Fixes the type at 2, so target and argument must fit the pending-item branch.
     */
    public UiUpdateTask(ArrayList target, PendingItem argument, Object callback) {
        this.type = 2;
        this.target = target;
        this.argument = argument;
    }
}
