/*
 * Applies the params fields to the Material builder when show is called, then shows the dialog; a
 * null field is skipped, so a title or message set directly on the builder stays.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.status.DialogParams;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A Material alert dialog builder whose title, message and icon callers fill in through params
 * before show().
 */
public class DialogBuilder extends MaterialAlertDialogBuilder {
    /**
     * Fill these before show; later changes do not reach a dialog already shown.
     */
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog show() {
        if (params.title != null) {
            setTitle(params.title);
        }
        if (params.message != null) {
            setMessage(params.message);
        }
        if (params.icon != null) {
            setIcon(params.icon);
        }
        return super.show();
    }
}
