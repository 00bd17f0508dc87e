/*
 * Defers a refresh of dependent settings until run is called. It then passes two switch
 * preferences, the settings fragment and two text preferences to
 * SettingsFragment.updateDependentPreferences.
 */
package app.signin;

import androidx.preference.EditTextPreference;
import androidx.preference.SwitchPreferenceCompat;

import net.quavomex.Quavomex.SettingsActivity;

public final class SettingsSyncRunnable implements Runnable {
    public final int kind;
    public final SwitchPreferenceCompat firstSwitch;
    public final SwitchPreferenceCompat secondSwitch;
    public final SettingsActivity.SettingsFragment host;
    public final EditTextPreference firstText;
    public final EditTextPreference secondText;

    public SettingsSyncRunnable(SwitchPreferenceCompat firstSwitch, SwitchPreferenceCompat secondSwitch, SettingsActivity.SettingsFragment host, EditTextPreference firstText, EditTextPreference secondText, int kind) {
        this.kind = kind;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.host = host;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final void run() {
        // Every kind, 0 included, takes the same path.
        switch (this.kind) {
            case 0:
            default:
                EditTextPreference firstText = this.firstText;
                EditTextPreference secondText = this.secondText;
                // The argument order is firstSwitch, host, secondSwitch, then both texts, which
                // differs from the constructor's order.
                SettingsActivity.SettingsFragment.updateDependentPreferences(this.firstSwitch, this.host, this.secondSwitch, firstText, secondText);
                return;
        }
    }
}
