/*
 * Drives TunnelManager through whole start and stop cycles under Robolectric: a device-code
 * sign-in against a local StubServer, startTunnel, then polling connectionState until the wanted
 * state appears. Status reaches the manager through a socket file whose path each test picks, so
 * the tests also check when that file is removed. The @After order of tunnel, manager, auth, then
 * server leaves nothing running for the next test.
 */
package api.model

import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import androidx.preference.PreferenceManager
import kotlinx.coroutines.runBlocking
import net.quavomex.Quavomex.PacketTunnel.GoBackend
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.server.StubServer
import testing.post
import testing.signIn
import tunnel.Tunnel
import java.io.File

/** Switching the tunnel on and off against the server and tunnel library stand-ins, status over the socket. */
@RunWith(RobolectricTestRunner::class)
class TunnelManagerTest {
    /**
     * Port 0 lets the system pick a free port, so tests never clash over a fixed one.
     */
    private val server = StubServer(port = 0, seed = File("stubs/server/seed.json")).start()
    private val context = RuntimeEnvironment.getApplication()
    private val auth = AuthManager(context)
    /**
     * System.nanoTime() gives each test instance its own socket file.
     */
    private val manager = TunnelManager(context, auth).apply { socketPath = "/tmp/qt-${System.nanoTime()}.sock" }

    /**
     * These intervals are shared statics, so setting them here also speeds up any later test in
     * the same process.
     */
    init {
        AuthManager.pollIntervalMs = 100
        TunnelViewModel.pollIntervalMs = 100
    }

    @After
    fun stop() {
        Tunnel.stop()
        manager.close()
        auth.close()
        server.stop()
    }

    private fun signInAndStart() {
        server.signIn(auth, "tess@example.com")
        runBlocking { manager.startTunnel() }
    }

    /**
     * Hands testing.waitFor a supplier of the current state and a check on it, so tests poll
     * instead of sleeping.
     */
    private fun waitFor(done: (ConnectionState) -> Boolean) =
        testing.waitFor({ manager.connectionState.value }) { done(manager.connectionState.value) }

    @Test
    fun switchingOnEndsConnectedAndRegistered() {
        signInAndStart()
        // Starting goes through the platform VPN service, which Robolectric records as started
        // without running it.
        assertEquals(GoBackend.VpnService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        waitFor { it.isRegistered }
        val state = manager.connectionState.value
        assertTrue(state.isActive && state.isConnected && !state.isConnecting)
        assertEquals("Connected", state.connectionStatus)
        assertEquals("home", manager.viewModel!!.statusFlow.value!!.orgId)
        assertTrue(ShadowLog.getLogsForTag("TunnelManager").none { it.msg.startsWith("Device metadata not sent") })
    }

    @Test
    fun switchingOffGoesDownAndTheClientIsKeptForTheNextStart() {
        signInAndStart()
        waitFor { it.isRegistered }
        // Kept to show that a restart reuses the same client rather than creating a new one.
        val olmId = manager.instance!!.olmId
        runBlocking { manager.stopTunnel() }
        // Stopping resets the state to a fresh default ConnectionState, stops the VPN service and
        // removes the socket file.
        assertEquals(ConnectionState(), manager.connectionState.value)
        assertEquals(GoBackend.VpnService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        assertFalse(File(manager.socketPath).exists())
        runBlocking { manager.startTunnel() }
        assertEquals(olmId, manager.instance!!.olmId)
    }

    @Test
    fun expiredSessionIsMarkedAndStopsTheTunnel() {
        signInAndStart()
        waitFor { it.isRegistered }
        // The server invalidates this token, and the SESSION_EXPIRED that then comes back must
        // both flag the session and bring the tunnel down.
        assertEquals(200, server.post("/stub/expire?token=" + auth.activeAccount!!.token, ByteArray(0).toRequestBody()))
        waitFor { !it.isActive }
        assertTrue(auth.sessionExpired.value)
        assertEquals("SESSION_EXPIRED", manager.viewModel!!.statusFlow.value!!.error!!.code)
        assertFalse(File(manager.socketPath).exists())
    }

    @Test
    fun missingSocketFileGivesMissingSocketException() {
        assertThrows(MissingSocketException::class.java) { runBlocking { SocketManager("/tmp/qt-none.sock").fetchStatus() } }
    }

    @Test
    fun serviceBuildsTheInterfaceFromTheLibrarySettingsAndTheDnsOfConfig() {
        // commit() writes synchronously, so the override is in place before the service builds its
        // interface.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("dnsOverrideEnabled", true).putString("primaryDNSServer", "9.9.9.9").commit()
        signInAndStart()
        waitFor { it.isRegistered }
        // Robolectric does not run the started service by itself, so it is built and given a start
        // command (flags 0, start id 1) here.
        val controller = Robolectric.buildService(GoBackend.VpnService::class.java).create().startCommand(0, 1)
        testing.waitFor { ShadowLog.getLogsForTag("VpnService").any { it.msg.startsWith("Interface") } }
        // The logged line combines the tunnel address from the status, the route and the DNS
        // server from the preferences.
        assertEquals("Interface ${manager.viewModel!!.statusFlow.value!!.tunnelIP} " +
            "routes [100.89.0.0/16] dns [9.9.9.9]: not established", ShadowLog.getLogsForTag("VpnService").last().msg)
        controller.destroy()
    }

    @Test
    fun powerSaveChangeReachesTheServiceUntilItIsDestroyed() {
        val controller = Robolectric.buildService(GoBackend.VpnService::class.java).create()
        val service = controller.get()
        // The power-save flag is set before the broadcast, and idling the main looper delivers it
        // to the receiver.
        shadowOf(context.getSystemService(PowerManager::class.java)).setIsPowerSaveMode(true)
        context.sendBroadcast(Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.powerSaveMode)
        controller.destroy()
        // Destroying the service must also unregister its PowerStateReceiver.
        assertTrue(shadowOf(context).registeredReceivers.none { it.broadcastReceiver is net.quavomex.Quavomex.PacketTunnel.PowerStateReceiver })
    }
}
