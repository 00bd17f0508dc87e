/*
 * Shows the settings screen inside the drawer layout and fills its container with a preference
 * fragment built from R.xml.preferences. The fragment looks up the two DNS switches and the two
 * server fields by key. It hands them to a SettingsSyncRunnable, which is posted to the main
 * thread once at start and again after either switch changes. Server fields are edited in a custom
 * dialog. Its show listener, DialogShowListener, receives the preference, the input and its
 * layout, the dialog, and whether the field may be left empty. updateDependentPreferences enables
 * or disables the server fields from the override switch.
 */
package net.quavomex.Quavomex

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.signin.DialogShowListener
import app.signin.DrawerActivity
import app.signin.SettingsSyncRunnable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

/**
 * The settings screen, opened from the drawer: DNS override and DNS over tunnel with the two DNS
 * servers, and log collection. They are kept in the default SharedPreferences under Config's names,
 * where the tunnel reads them when it next starts.
 */
class SettingsActivity : DrawerActivity() {
    override fun getCheckedMenuItemId() = R.id.nav_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setupDrawer(requireViewById(R.id.drawer_layout), requireViewById(R.id.nav_view), requireViewById(R.id.toolbar))
        // Only on first creation. After a recreation, the fragment manager restores the fragment
        // itself, so it is not replaced with a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings_container, SettingsFragment()).commit()
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.preferences, rootKey)
            // The !! makes a key missing from the preferences XML fail here, when the screen
            // opens.
            val dnsOverride = findPreference<SwitchPreferenceCompat>("dnsOverrideEnabled")!!
            val dnsTunnel = findPreference<SwitchPreferenceCompat>("dnsTunnelEnabled")!!
            val sync = SettingsSyncRunnable(dnsOverride, dnsTunnel, this, findPreference("primaryDNSServer")!!, findPreference("secondaryDNSServer")!!, 0)
            // Posted, so that it runs after the switch has taken its new value.
            val handler = Handler(Looper.getMainLooper())
            for (switch in listOf(dnsOverride, dnsTunnel)) {
                // Returning true accepts every change, so the new value is stored.
                switch.setOnPreferenceChangeListener { _, _ -> handler.post(sync); true }
            }
            // Posted once at start as well, not only after a change.
            handler.post(sync)
        }

        override fun onDisplayPreferenceDialog(preference: Preference) {
            // Preferences other than text fields keep the library's default dialog.
            if (preference !is EditTextPreference) return super.onDisplayPreferenceDialog(preference)
            val view = layoutInflater.inflate(R.layout.dialog_dns, null)
            val input = view.requireViewById<TextInputEditText>(R.id.dns_input)
            input.setText(preference.text)
            val dialog = MaterialAlertDialogBuilder(requireContext()).setTitle(preference.title).setView(view)
                .setPositiveButton("Save", null).setNegativeButton("Cancel", null).create()
            // Only the secondary server may be left empty: the primary alone then serves.
            val optional = preference.key == "secondaryDNSServer"
            // The show listener receives the dialog itself along with the preference, the input
            // and its layout.
            dialog.setOnShowListener(DialogShowListener(preference, input, view.requireViewById(R.id.dns_layout), dialog, optional))
            dialog.show()
        }

        companion object {
            /**
             * The two DNS server fields are used only while DNS override is on, so they are enabled
             * only then. DNS over tunnel (dnsTunnel) chooses the route of the lookups, not the
             * servers, so it leaves the fields as they are.
             */
            @JvmStatic
            fun updateDependentPreferences(dnsOverride: SwitchPreferenceCompat, fragment: SettingsFragment, dnsTunnel: SwitchPreferenceCompat, primaryDns: EditTextPreference, secondaryDns: EditTextPreference) {
                primaryDns.isEnabled = dnsOverride.isChecked
                secondaryDns.isEnabled = dnsOverride.isChecked
            }
        }
    }
}
