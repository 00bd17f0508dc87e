/*
 * Drives MainActivity end to end under Robolectric, with a StubServer on a free port and a
 * signed-in AuthManager singleton that the activity shares. open() signs in, starts the activity,
 * points its tunnel manager at a fresh socket file and waits until the account screen is filled.
 * Each test then clicks views, answers dialogs through Robolectric's shadows and polls the bound
 * views until the expected text or state shows.
 */
package net.quavomex.Quavomex

import android.app.Activity
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.model.AuthManager
import api.model.TunnelViewModel
import app.status2.JsonStatusFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService
import stubs.server.StubServer
import testing.signIn
import testing.waitFor
import tunnel.Tunnel
import java.io.File

/** The main screen against the server and tunnel library stand-ins, signed in as dana. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = StubServer(port = 0, seed = File("stubs/server/seed.json")).start()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The same instance the activity gets, so signing in here signs the activity in.
     */
    private val auth = AuthManager.getInstance(context)
    private lateinit var activity: MainActivity
    /**
     * Read through the activity each time, since the activity is only built in open().
     */
    private val views get() = activity.contentBinding

    init {
        AuthManager.pollIntervalMs = 100
        TunnelViewModel.pollIntervalMs = 100
    }

    @After
    fun stop() {
        Tunnel.stop()
        if (::activity.isInitialized) activity.tunnelManager.close()
        auth.close()
        server.stop()
        // Resets the static health-check interval that one test lowers, so the change does not
        // carry into later tests.
        AuthManager.healthCheckIntervalMs = 30_000
    }

    private fun open() {
        server.signIn(auth, "dana@example.com")
        // After setup the tunnel manager gets a new path, and its view model is rebuilt because it
        // was created with the old one.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A socket path short enough for a Unix socket, as TunnelManagerTest uses.
        activity.tunnelManager.apply { socketPath = "/tmp/qt-${System.nanoTime()}.sock"; viewModel = TunnelViewModel(socketPath, connectionState) }
        // The content becoming visible is not enough; the organization name must be filled in as
        // well.
        waitFor { views.mainContent.visibility == View.VISIBLE && views.tvOrganizationName.text.isNotEmpty() }
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun waitForStatus(status: String) = waitFor({ views.tvStatus.text }) { views.tvStatus.text == status }

    @Test
    fun signedInScreenShowsTheAccountAndOrganization() {
        open()
        assertEquals("dana@example.com", views.tvAccountEmail.text.toString())
        assertEquals("Home", views.tvOrganizationName.text.toString())
        assertEquals(View.GONE, views.errorMessageBanner.visibility)
    }

    @Test
    fun switchTurnsTheTunnelOnAndOff() {
        // Exempting the app from battery optimization skips the battery prompt before connecting.
        shadowOf(context.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(context.packageName, true)
        open()
        views.toggleConnect.performClick()
        // The switch asks for VPN consent, and answering that activity with RESULT_OK lets the
        // connect go on.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitForStatus("Connected")
        assertEquals(R.drawable.status_dot_green, shadowOf(views.statusDot.background).createdFromResId)
        assertTrue(views.toggleConnect.isChecked)
        views.toggleConnect.performClick()
        waitForStatus("Disconnected")
        assertEquals(false, activity.tunnelManager.connectionState.value.isActive)
    }

    @Test
    fun statusDetailsShowTheTunnelsLastStatusAsJsonAndItsState() {
        // A null prepare result means consent is already given, so no consent activity is started.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(context.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(context.packageName, true)
        open()
        views.toggleConnect.performClick()
        waitForStatus("Connected")
        views.statusDetailsButton.performClick()
        // Idling the main looper runs the pending fragment transaction, so the fragment can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val status = activity.supportFragmentManager.findFragmentByTag("status") as JsonStatusFragment
        waitFor({ status.jsonText.text }) { status.jsonText.text.contains("Home LAN") }
        // A space after the key's colon shows the JSON is pretty-printed.
        assertTrue(status.jsonText.text.contains("\"tunnelIP\": \""))
        assertEquals("Connected", status.stateText.text.toString())
    }

    @Test
    fun batteryPromptSkipGoesOnToConnect() {
        ShadowVpnService.setPrepareResult(null)
        // Without the battery exemption the battery dialog comes first; its negative button skips
        // it and connecting proceeds.
        open()
        views.toggleConnect.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitForStatus("Connected")
    }

    @Test
    fun pickingAnOrganizationSwitchesToItAndShowsItsAccessRefusal() {
        open()
        views.organizationButtonLayout.performClick()
        // The dialog lists organizations in AuthManager's order, so the item position is looked up
        // there.
        val secure = auth.organizations.value.indexOfFirst { it.orgId == "secure" }
        dialog().listView.performItemClick(null, secure, 0)
        waitFor { views.tvOrganizationName.text == "Secure Corp" }
        // Switching updates both the current organization and the stored active account.
        assertEquals("secure", auth.organizationState.value!!.orgId)
        assertEquals("secure", auth.activeAccount!!.orgId)
        waitFor { views.errorMessageBanner.visibility == View.VISIBLE }
        assertEquals("Two-factor authentication is required", views.tvErrorMessage.text.toString())
    }

    @Test
    fun serverGoingDownShowsTheBannerAndAFailedConnectTheErrorDialog() {
        // Health is checked every 100 ms so the down banner shows quickly.
        AuthManager.healthCheckIntervalMs = 100
        ShadowVpnService.setPrepareResult(null)
        shadowOf(context.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(context.packageName, true)
        open()
        assertEquals(View.GONE, views.serverDownBanner.visibility)
        server.stop()
        waitFor { views.serverDownBanner.visibility == View.VISIBLE }
        views.toggleConnect.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Connection Error", dialog().requireViewById<TextView>(R.id.alertTitle).text.toString())
        // After the failed connect the switch is turned back off.
        assertFalse(views.toggleConnect.isChecked)
    }

    @Test
    fun confirmingLogoutOfTheLastAccountOpensLogin() {
        open()
        views.accountButtonLayout.performClick()
        // The neutral button of the account dialog asks to log out, and the positive button of the
        // next dialog confirms it.
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // With the last account gone, the activity opens login and finishes itself.
        assertTrue(auth.accounts.isEmpty())
    }
}
