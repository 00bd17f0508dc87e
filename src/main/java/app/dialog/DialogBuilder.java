package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.status.DialogParams;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A Material alert dialog builder whose title, message and icon callers fill in through params
 * (a DialogParams) before show().
 */
public class DialogBuilder extends MaterialAlertDialogBuilder {
    public final Object params = new DialogParams();

    public DialogBuilder(Context context) {
        super(context);
    }

    public DialogBuilder addButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlertDialog show() {
        DialogParams dialogParams = (DialogParams) params;
        if (dialogParams.title != null) {
            setTitle(dialogParams.title);
        }
        if (dialogParams.message != null) {
            setMessage(dialogParams.message);
        }
        if (dialogParams.icon != null) {
            setIcon(dialogParams.icon);
        }
        return super.show();
    }
}
