/*
 * Robolectric tests that drive SettingsActivity through its real lifecycle and check its DNS
 * preferences, the DNS entry dialog and the navigation drawer. JUnit builds a new SettingsTest for
 * each test, so the field initializers give every test its own resumed activity, its
 * SettingsFragment and the default SharedPreferences. click taps a preference by key and then runs
 * the main looper, so anything the tap posted has happened before the test asserts.
 */
package net.quavomex.Quavomex

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import api.model.TunnelManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings screen: DNS switches and fields, the DNS dialog's check, and the drawer it shares with the main screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    private val fragment = activity.supportFragmentManager.findFragmentById(R.id.settings_container) as SettingsActivity.SettingsFragment
    private val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

    /**
     * The !! fails the test at the lookup when a key is missing; a preference of a type other than
     * T fails with a ClassCastException where it is used.
     */
    private fun <T : Preference> pref(key: String) = fragment.findPreference<T>(key)!!

    private fun click(key: String) {
        pref<Preference>(key).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dnsOverrideEnablesTheDnsFields() {
        shadowOf(Looper.getMainLooper()).idle()
        // The test expects the fields to be disabled while the override switch is off, and one
        // click to turn the switch on and store true.
        assertFalse(pref<EditTextPreference>("primaryDNSServer").isEnabled)
        click("dnsOverrideEnabled")
        assertTrue(pref<EditTextPreference>("primaryDNSServer").isEnabled)
        assertTrue(pref<EditTextPreference>("secondaryDNSServer").isEnabled)
        assertTrue(prefs.getBoolean("dnsOverrideEnabled", false))
        pref<EditTextPreference>("primaryDNSServer").text = "1.1.1.1"
        // TunnelManager.loadConfig is expected to read the values the preferences just stored, so
        // both must use the same keys.
        TunnelManager.loadConfig(activity).let { assertEquals(true, it.dnsOverrideEnabled); assertEquals("1.1.1.1", it.primaryDNSServer) }
    }

    @Test
    fun dnsDialogRefusesABadAddressAndSavesAGoodOne() {
        click("dnsOverrideEnabled")
        click("primaryDNSServer")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = dialog.requireViewById<TextInputEditText>(R.id.dns_input)
        // A host name is expected to be refused: the layout shows an error and the dialog stays
        // open. An IPv6 address is then accepted, closes the dialog and is stored exactly as
        // typed.
        input.setText("dns.example")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertNotNull(dialog.requireViewById<TextInputLayout>(R.id.dns_layout).error)
        assertTrue(dialog.isShowing)

        input.setText("2606:4700::1111")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(dialog.isShowing)
        assertEquals("2606:4700::1111", prefs.getString("primaryDNSServer", null))
    }

    @Test
    fun drawerShowsTheToggleAndOpensTheMainScreen() {
        val toolbar = activity.requireViewById<MaterialToolbar>(R.id.toolbar)
        // assertSame needs the very drawable object of drawerToggle, not merely an equal one.
        assertSame(activity.drawerToggle.icon, toolbar.navigationIcon)
        assertEquals(activity.getString(R.string.drawer_open), toolbar.navigationContentDescription)
        activity.requireViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_main, 0)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
