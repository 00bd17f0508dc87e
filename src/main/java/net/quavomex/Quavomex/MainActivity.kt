/*
 * Checks for an active account first and hands off to LoginActivity when there is none. Otherwise
 * it binds the layout, builds a TunnelManager on the AuthManager and wires the click listeners.
 * After that the screen follows the managers' flows through a list of extension jobs and three
 * collectors on lifecycleScope, which stop when the activity is destroyed. A connect goes through
 * startTunnel, the optional battery prompt, connect for VPN consent, and then launchTunnel. The
 * companion's static helpers let Java listeners and tasks redraw parts of the screen.
 */
package net.quavomex.Quavomex

import android.content.Intent
import android.net.Uri
import android.net.VpnService
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import api.model.AuthManager
import api.model.TunnelManager
import app.signin.ActionClickListener
import app.signin.CheckedChangeListener
import app.signin.DrawerActivity
import app.signin.OrgSelectListener
import app.signin.TunnelSyncCoroutine
import app.signin.collectTunnelViewModel
import app.signin.initializeAuthManager
import app.signin.initializeTunnelManager
import app.signin.observeAccountState
import app.signin.observeAccountSwitchState
import app.signin.observeAuthState
import app.signin.observeErrorState
import app.signin.observeOrganizationState
import app.signin.observeAccessMessage
import app.signin.observeServerDown
import app.signin.observeServerInfo
import app.signin.observeTunnelState
import app.signin.reinitializeAuthOnResume
import app.status.UiUpdateTask
import app.status2.JsonStatusFragment
import app.ui.account.AccountViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The main screen: the connect switch with the tunnel's status, the account and organization with
 * their pickers, the server-down and status banners, re-authentication, links and the drawer. Without
 * a signed-in account it opens LoginActivity instead.
 */
class MainActivity : DrawerActivity() {
    /**
     * Set from AuthManager.getInstance first thing in onCreate, before any other field.
     */
    lateinit var authManager: AuthManager
    /**
     * Set only on the signed-in path of onCreate, as is contentBinding. After the redirect to
     * LoginActivity both stay unset, and reading them throws. JsonStatusFragment reaches this
     * field through the activity.
     */
    lateinit var tunnelManager: TunnelManager
    lateinit var contentBinding: AccountViewBinding
    /**
     * Whether onResume has already run for this instance; a recreated activity starts at false
     * again.
     */
    private var resumedOnce = false

    /** The system's battery-optimization exemption screen; whatever the answer, the connect goes on. */
    @JvmField val batteryOptimizationLauncher = registerForActivityResult(StartActivityForResult()) { connect() }

    /**
     * Registered as a field initializer, before onCreate, as registerForActivityResult requires.
     * Any result but RESULT_OK redraws the switch from the tunnel's state instead of starting.
     */
    private val vpnConsentLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) launchTunnel() else refreshToggle(this)
    }

    /**
     * Tells the drawer which item is this screen, so DrawerItemListener ignores a pick of it.
     */
    override fun getCheckedMenuItemId() = R.id.nav_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authManager = AuthManager.getInstance(this)
        // Without an active account nothing else is set up: finish and return skip every step
        // below.
        if (authManager.activeAccount == null) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        setupDrawer(requireViewById(R.id.drawer_layout), requireViewById(R.id.nav_view), requireViewById(R.id.toolbar))
        contentBinding = AccountViewBinding.bind(requireViewById(R.id.content_main))
        // Built after the binding and before the listeners and jobs that read it.
        tunnelManager = TunnelManager(this, authManager)
        contentBinding.toggleConnect.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        contentBinding.accountButtonLayout.setOnClickListener { showAccountPicker() }
        contentBinding.organizationButtonLayout.setOnClickListener { showOrganizationPicker() }
        // Re-authentication opens LoginActivity on top, and this screen stays alive behind it.
        contentBinding.btnReauth.setOnClickListener { startActivity(Intent(this, LoginActivity::class.java)) }
        contentBinding.statusDetailsButton.setOnClickListener { openStatusDetails() }
        // The server base is read at click time, not at setup.
        contentBinding.linkDashboard.setOnClickListener { openLink(authManager.serverBase.value) }
        contentBinding.linkDocumentation.setOnClickListener { openLink(getString(R.string.link_documentation_url)) }
        contentBinding.linkHowQuavomexWorks.setOnClickListener { openLink(getString(R.string.link_how_it_works_url)) }
        // Each job is a MainActivity extension run in its own coroutine, so a collector that never
        // returns holds up none of the others. lifecycleScope dispatches on Main.immediate, so
        // each job runs up to its first suspension before the next one is launched.
        val jobs = listOf<suspend MainActivity.() -> Unit>(MainActivity::initializeTunnelManager, MainActivity::initializeAuthManager,
            MainActivity::observeAuthState, MainActivity::observeAccountState, MainActivity::observeOrganizationState,
            MainActivity::observeServerInfo, MainActivity::observeServerDown, MainActivity::observeAccessMessage,
            MainActivity::observeErrorState, MainActivity::observeAccountSwitchState, MainActivity::observeTunnelState,
            MainActivity::collectTunnelViewModel)
        for (job in jobs) lifecycleScope.launch { job() }
        // The switch follows the tunnel (kind 1) and is set right when a switch of account or organization ends (kind 0).
        lifecycleScope.launch { tunnelManager.connectionState.collect { syncSwitch(1) } }
        lifecycleScope.launch { authManager.accountSwitchState.collect { syncSwitch(0) } }
        // Each sessionExpired value redraws the account card, which shows or hides the
        // re-authentication prompt.
        lifecycleScope.launch { authManager.sessionExpired.collect { refreshAccountViews() } }
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows onCreate, which has just initialized.
        if (resumedOnce) lifecycleScope.launch { reinitializeAuthOnResume() }
        resumedOnce = true
    }

    /**
     * Each call launches a new TunnelSyncCoroutine for this activity and kind; the cast presents
     * it as the block that launch takes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun syncSwitch(kind: Int) =
        lifecycleScope.launch(block = TunnelSyncCoroutine(this, null, kind) as suspend CoroutineScope.() -> Unit)

    /** The account card: email, organization, and the re-authentication prompt when the session expired. */
    fun refreshAccountViews() {
        val account = authManager.activeAccount
        // Prefers the loaded account state's email, then the stored account's email, then an empty
        // string.
        contentBinding.tvAccountEmail.text = authManager.accountState.value?.email ?: account?.email.orEmpty()
        val organization = authManager.organizationState.value
        contentBinding.tvOrganizationName.text = organization?.name.orEmpty()
        // The organization section shows only while at least one organization is loaded.
        contentBinding.organizationSection.visibility = if (authManager.organizations.value.isEmpty()) View.GONE else View.VISIBLE
        contentBinding.reauthContainer.visibility = if (authManager.sessionExpired.value) View.VISIBLE else View.GONE
    }

    /** The whole screen after a (re)load of the account: account card, server info, status message and switch. */
    fun refreshAccountState() {
        refreshAccountViews()
        updateServerInfo(this)
        updateStatusMessage(this)
        updateConnectButton(this)
    }

    /** Asks for the VPN consent if the system wants it, then starts the tunnel. */
    fun connect() {
        // prepare returns an Intent only while the user has not yet consented; null means the VPN
        // may start at once.
        val consent = VpnService.prepare(this)
        if (consent != null) vpnConsentLauncher.launch(consent) else launchTunnel()
    }

    /**
     * Runs on lifecycleScope, so destroying the activity cancels a start that has not finished.
     */
    private fun launchTunnel() = lifecycleScope.launch {
        try {
            tunnelManager.startTunnel()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("MainActivity", "Tunnel start failed", e)
            // The failure text goes to UiUpdateTask kind 3 on the UI thread. The switch is then
            // redrawn from the tunnel's actual state.
            runOnUiThread(UiUpdateTask(this@MainActivity, 3, e.message ?: e.toString()))
            refreshToggle(this@MainActivity)
        }
    }

    /** Opens the tunnel's status details over this screen, once the tunnel's view model is there. */
    fun openStatusDetails() {
        // Without a view model JsonStatusFragment would dismiss itself at once, so a toast is
        // shown instead.
        if (tunnelManager.viewModel == null) return Toast.makeText(this, "No tunnel status yet", Toast.LENGTH_SHORT).show()
        JsonStatusFragment().show(supportFragmentManager, "status")
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can view the URL.
     */
    private fun openLink(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    private fun showAccountPicker() {
        val accounts = authManager.accounts
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle("Account")
        // OrgSelectListener gets the same list that built the items, the active account's id and
        // kind 0.
        builder.setItems(accounts.map { it.email }.toTypedArray(), OrgSelectListener(accounts, authManager.activeAccount?.id, this, 0))
        builder.setPositiveButton("Add account", ActionClickListener(this, 2))
        builder.setNeutralButton("Log out", ActionClickListener(this, 3))
        builder.show()
    }

    private fun showOrganizationPicker() {
        // Read when the picker opens. The items follow this list's order, and kind 1 tells
        // OrgSelectListener it is choosing an organization.
        val organizations = authManager.organizations.value
        val builder = MaterialAlertDialogBuilder(this)
        builder.setTitle("Organization")
        builder.setItems(organizations.map { it.name }.toTypedArray(), OrgSelectListener(organizations, authManager.organizationState.value?.orgId, this, 1))
        builder.show()
    }

    companion object {
        /**
         * Set once the battery prompt has been shown, so the prompt appears at most once until the
         * app's data is cleared.
         */
        private const val BATTERY_PROMPT_SHOWN = "batteryOptimizationPromptShown"

        /** The server's version, build and license, shown faintly at the foot of the screen. */
        @JvmStatic
        fun updateServerInfo(activity: MainActivity) {
            val info = activity.authManager.serverInfo.value
            activity.contentBinding.tvWatermarkMessage.text = when {
                // Example: version 1.2, build 7 and a valid license with no type give "Server 1.2
                // (7), enterprise license". An invalid license drops the license part.
                info == null -> ""
                info.enterpriseLicenseValid -> "Server ${info.version} (${info.build}), ${info.enterpriseLicenseType ?: "enterprise"} license"
                else -> "Server ${info.version} (${info.build})"
            }
        }

        /** Whether the switch is usable and how it is set, from the tunnel's state (UiUpdateTask's default branch). */
        @JvmStatic
        fun updateConnectButton(activity: MainActivity) = UiUpdateTask(activity.tunnelManager.connectionState.value, 4, activity).run()

        /** The status message (the organization's access refusal) in its banner; hidden while the server is down. */
        @JvmStatic
        fun updateStatusMessage(activity: MainActivity) {
            // While the server is down the banner stays hidden even when an access message exists.
            val message = if (activity.authManager.serverDown.value) null else activity.authManager.accessMessage.value
            activity.contentBinding.tvErrorMessage.text = message.orEmpty()
            // A null message hides the banner, but an empty non-null message still shows it.
            activity.contentBinding.errorMessageBanner.visibility = if (message == null) View.GONE else View.VISIBLE
        }

        /**
         * Starts the tunnel: before the first connect, when the app is not exempt from battery
         * optimization, asks for the exemption first ("Allow" or "Skip" both go on to connect).
         */
        @JvmStatic
        fun startTunnel(activity: MainActivity) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            // An app that is already exempt, or that has been asked once, connects at once with no
            // prompt.
            val exempt = activity.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(activity.packageName)
            if (exempt || prefs.getBoolean(BATTERY_PROMPT_SHOWN, false)) return activity.connect()
            // The flag is stored before the dialog shows, so leaving the app during the prompt
            // still counts as having asked.
            prefs.edit().putBoolean(BATTERY_PROMPT_SHOWN, true).apply()
            val builder = MaterialAlertDialogBuilder(activity)
            builder.setTitle("Battery optimization")
            builder.setMessage("Let the app run unrestricted in the background so that the tunnel stays up while the screen is off.")
            builder.setPositiveButton("Allow", ActionClickListener(activity, 0))
            builder.setNegativeButton("Skip", ActionClickListener(activity, 1))
            // Back and outside taps cannot close the prompt, so the connect it guards always goes
            // on.
            builder.setCancelable(false)
            builder.show()
        }

        /** Redraws the switch from the tunnel's state and attaches its listener again. */
        @JvmStatic
        fun refreshToggle(activity: MainActivity) = activity.runOnUiThread(UiUpdateTask(activity.tunnelManager.connectionState.value, 4, activity))
    }
}
