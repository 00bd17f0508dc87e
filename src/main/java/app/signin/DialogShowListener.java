/*
 * Installs a validating click handler on a preference dialog's positive button once the dialog
 * appears, passing along the input field, its layout, the preference and the optional flag.
 */
package app.signin;

import android.content.DialogInterface;

import androidx.preference.DialogPreference;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final TextInputEditText input;
    public final DialogPreference preference;
    public final boolean optional;
    public final TextInputLayout layout;

    public DialogShowListener(DialogPreference preference, TextInputEditText input, TextInputLayout layout, AlertDialog dialog, boolean optional) {
        this.dialog = dialog;
        this.input = input;
        this.preference = preference;
        this.optional = optional;
        this.layout = layout;
    }

    /**
     * A listener set directly on the button overrides the dialog's automatic dismiss, so the
     * dialog stays open unless the new handler closes it; getButton returns null before show,
     * which is why this waits for onShow.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The positive button's listener is replaced once the dialog is shown
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ValidateClickListener(this.preference, this.input, this.layout, this.dialog, this.optional));
    }
}
