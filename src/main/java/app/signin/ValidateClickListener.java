/*
 * Checks a dialog's field each time its button is clicked, using the five parts given at
 * construction. The input is read and checked, the layout carries the error, the preference
 * receives the value, and the dialog is closed only when the value passes.
 */
package app.signin;

import android.net.InetAddresses;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.DialogPreference;
import androidx.preference.EditTextPreference;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The Save button of a DNS server's dialog: an IP address (IPv4 or IPv6, no host names) is stored
 * on the preference and closes the dialog; anything else sets the field's error and keeps it open.
 * optional allows an empty value, which clears the setting.
 */
public final class ValidateClickListener implements View.OnClickListener {
    public final DialogPreference preference;
    public final TextInputEditText input;
    public final TextInputLayout layout;
    public final AlertDialog dialog;
    public final boolean optional;

    public ValidateClickListener(DialogPreference preference, TextInputEditText input, TextInputLayout layout, AlertDialog dialog, boolean optional) {
        this.preference = preference;
        this.input = input;
        this.layout = layout;
        this.dialog = dialog;
        this.optional = optional;
    }

    @Override
    public void onClick(View view) {
        String value = input.getText() == null ? "" : input.getText().toString().trim();
        // InetAddresses.isNumericAddress does no lookup, so any host name fails. Empty input
        // passes only when optional is true.
        boolean valid = value.isEmpty() ? optional : InetAddresses.isNumericAddress(value);
        if (!valid) {
            layout.setError("Enter an IP address, such as 1.1.1.1 or 2606:4700:4700::1111");
            return;
        }
        // Clears the error left by an earlier failed click. The preference must be an
        // EditTextPreference, or the cast below throws ClassCastException and the dialog stays
        // open.
        layout.setError(null);
        ((EditTextPreference) preference).setText(value);
        dialog.dismiss();
    }
}
