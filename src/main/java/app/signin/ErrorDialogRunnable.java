/*
 * Shows an error dialog with a single OK button when run, so it can be handed to whatever executes
 * Runnables, such as the UI thread. Kind 0 reports a failed account switch and every other kind a
 * failed organization switch, each appending the exception's message.
 */
package app.signin;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.DialogBuilder;
import app.status.DialogParams;

import net.quavomex.Quavomex.MainActivity;

public final class ErrorDialogRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    /**
     * Its getMessage text fills the dialog, so it must be non-null or run throws.
     */
    public final Exception error;

    public ErrorDialogRunnable(MainActivity activity, Exception error, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
                DialogParams params = dialogBuilder.params;
                params.title = "Error";
                // stringPlus writes a null message as the text null, giving Failed to switch
                // account: null.
                params.message = Intrinsics.stringPlus("Failed to switch account: ", this.error.getMessage());
                dialogBuilder.setPositiveButton("OK", null);
                dialogBuilder.show();
                return;
            default:
                DialogBuilder dialogBuilder2 = new DialogBuilder(this.activity);
                DialogParams params2 = dialogBuilder2.params;
                params2.title = "Error";
                params2.message = Intrinsics.stringPlus("Failed to switch organization: ", this.error.getMessage());
                dialogBuilder2.setPositiveButton("OK", null);
                dialogBuilder2.show();
                return;
        }
    }
}
