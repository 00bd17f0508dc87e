/*
 * Connects the active account to the tunnel in a fixed order: it reuses or creates the olm
 * credentials stored per account and organization, reports device facts, then hands an InitConfig,
 * the settings and a TunnelInstance to GoBackend before starting the watch. The fields are shared
 * across calls: initialize fills backend and view model only when empty, and instance stays set
 * after stopTunnel. connectionState is written here and read through the view model built with it.
 * startTunnel may be called again, because the earlier watch is cancelled before a new one starts.
 */
package api.model

import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.preference.PreferenceManager
import app.auth.FingerprintHelper
import app.auth.KeyguardHelper
import app.network.InitConfig
import app.network.TunnelState
import app.status2.SessionStateObserver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.quavomex.Quavomex.PacketTunnel.GoBackend
import java.io.File

/**
 * Runs the app's tunnel. [startTunnel] creates the tunnel client ("olm") on the server once per account
 * and organization, sends the device's metadata, brings the backend UP with an InitConfig and watches the
 * status the tunnel library serves on its socket (SessionStateObserver, ConnectionStateCollector), which
 * updates [connectionState]; [stopTunnel] brings it DOWN (BackgroundTask kind 2). The watch runs on a
 * scope of its own, which [close] stops.
 */
class TunnelManager(context: Context, val authManager: AuthManager) {
    private val appContext: Context = context.applicationContext
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so a crashed watch does not
     * block later watches; children start on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The running SessionStateObserver job; null before the first start and after stopTunnel.
     */
    private var watch: Job? = null

    /**
     * Set by startTunnel just before the backend goes UP; stopTunnel leaves it set.
     */
    @JvmField var instance: TunnelInstance? = null
    @JvmField var backend: GoBackend? = null

    /** Where the tunnel library serves its status API; Unix socket paths must stay under ~107 bytes. */
    var socketPath: String = File(appContext.filesDir, "olm.sock").path

    /**
     * Starts as a default ConnectionState; startTunnel marks it active and connecting, stopTunnel
     * puts the default back, and the view model receives this same flow.
     */
    val connectionState = MutableStateFlow(ConnectionState())
    var viewModel: TunnelViewModel? = null

    /** Hands each status the watch reads on to the view model's statusFlow. */
    val statusReporter = StatusReporter { viewModel?.report(it) }

    fun interface StatusReporter {
        fun report(status: SocketStatusResponse)
    }

    /** Prepares the backend and the view model the screens collect. */
    suspend fun initialize() {
        // Each member is filled only when null, so repeated calls keep the same backend and view
        // model.
        if (backend == null) backend = GoBackend(appContext)
        // The view model takes socketPath now, so changing socketPath after this point does not
        // reach it.
        if (viewModel == null) viewModel = TunnelViewModel(socketPath, connectionState)
    }

    /** Switches the tunnel on for the active account and its selected organization. */
    suspend fun startTunnel() {
        initialize()
        val account = authManager.activeAccount ?: throw IllegalStateException("Not signed in")
        val orgId = account.orgId ?: throw IllegalStateException("No organization selected")
        val client = authManager.apiClient()!!
        val prefs = appContext.getSharedPreferences("tunnel_clients", Context.MODE_PRIVATE)
        // Credentials are kept per account and organization: account a1 with organization o2
        // stores under a1/o2/olmId and a1/o2/secret.
        val key = "${account.id}/$orgId"
        // The server is asked for a new olm only when no id is stored; the secret is written in
        // the same edit.
        if (!prefs.contains("$key/olmId")) {
            val olm = client.createOlm(orgId, Build.MODEL)
            prefs.edit().putString("$key/olmId", olm.olmId).putString("$key/secret", olm.secret).apply()
        }
        // apply updates the in-memory preferences at once, so both values read back here even
        // before they reach disk.
        val tunnel = TunnelInstance(prefs.getString("$key/olmId", null)!!, prefs.getString("$key/secret", null)!!, orgId, account.serverUrl, account.id)
        try {
            client.updateMetadata(tunnel.olmId, UpdateMetadataRequest(fingerprint(), postures()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Device metadata not sent: ${e.message}")
        }
        val config = loadConfig(appContext)
        val initConfig = InitConfig().apply {
            socketPath = this@TunnelManager.socketPath
            version = VERSION
            agent = "Quavomex-Android"
            logLevel = "info"
            // The log file is set only when the setting is explicitly true; an unset (null) or
            // false setting leaves logFilePath unset.
            if (config.logCollectionEnabled == true) logFilePath = File(appContext.filesDir, "olm.log").path
        }
        instance = tunnel
        // The backend call runs on the IO dispatcher, off the main thread this manager's scope
        // uses.
        withContext(Dispatchers.IO) { backend!!.setState(initConfig, TunnelState.UP, config, tunnel) }
        connectionState.value = ConnectionState(isActive = true, connectionStatus = "Connecting...")
        // A second start cancels the earlier watch, so only one observer updates connectionState.
        watch?.cancel()
        watch = scope.launch { SessionStateObserver(1, this@TunnelManager).observe() }
    }

    /** Switches the tunnel off: the backend goes DOWN, the watch ends and the state is back to disconnected. */
    @Suppress("UNCHECKED_CAST")
    suspend fun stopTunnel() {
        // The watch itself may be the caller, so it is cancelled only once the backend is down.
        val running = watch
        watch = null
        withContext(Dispatchers.IO, BackgroundTask(this, null, 2) as suspend CoroutineScope.() -> Any?)
        connectionState.value = ConnectionState()
        running?.cancel()
    }

    /** Ends the watch (for tests and teardown); the tunnel is left as it is. */
    fun close() = scope.cancel()

    private fun fingerprint() = Fingerprint(
        Build.VERSION.RELEASE.orEmpty(), System.getProperty("os.version").orEmpty(),
        Build.SUPPORTED_ABIS.firstOrNull().orEmpty(), "${Build.MANUFACTURER} ${Build.MODEL}", Build.FINGERPRINT.orEmpty())

    private fun postures(): Postures {
        val packageManager = appContext.packageManager
        // A missing DevicePolicyManager gives null, which counts as not encrypted.
        val encryption = appContext.getSystemService(DevicePolicyManager::class.java)?.storageEncryptionStatus
        // Two of the five postures are the constant false; the encryption one is true only for
        // active or active-per-user storage encryption.
        return Postures(
            false,
            FingerprintHelper.hasFingerprintFeature(packageManager) &&
                KeyguardHelper.isDeviceSecure(KeyguardHelper.getKeyguardManager(appContext)),
            encryption == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE || encryption == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER,
            false,
            packageManager.hasSystemFeature(PackageManager.FEATURE_HARDWARE_KEYSTORE))
    }

    companion object {
        private const val TAG = "TunnelManager"
        const val VERSION = "1.0"

        /** The settings (default SharedPreferences, one key per Config element); an unset key stays null. */
        @JvmStatic
        fun loadConfig(context: Context): Config {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Returns null for an absent key, so an unset switch stays distinguishable from one
            // turned off.
            fun flag(key: String) = if (prefs.contains(key)) prefs.getBoolean(key, false) else null
            return Config(flag("dnsOverrideEnabled"), flag("dnsTunnelEnabled"), prefs.getString("primaryDNSServer", null),
                prefs.getString("secondaryDNSServer", null), flag("logCollectionEnabled"))
        }
    }
}
