/*
 * Extension functions on MainActivity, called from coroutines, that start the auth and tunnel
 * managers and send their flows to the activity. Each flow goes through observeState into a
 * MainStateCallback that carries its own id, from 0 to 8. Collecting suspends for as long as the
 * flow runs, so each observer needs its own coroutine.
 */
package app.signin

import android.content.Intent
import android.util.Log
import android.view.View
import kotlinx.coroutines.flow.Flow
import net.quavomex.Quavomex.LoginActivity
import net.quavomex.Quavomex.MainActivity

/**
 * Collects a state flow into a MainStateCallback with the given callback id.
 */
suspend private fun MainActivity.observeState(source: Flow<*>, callbackId: Int) {
    // Each emitted value goes to one callback built with this activity and the id.
    source.collect(MainStateCallback(this, callbackId))
}

/**
 * Initializes the TunnelManager.
 */
suspend fun MainActivity.initializeTunnelManager() {
    tunnelManager.initialize()
}

/**
 * The ids 0 to 5 here, 6 and 7 below and 8 for the tunnel must stay distinct, because the shared
 * callback type learns the source only through its id.
 */
suspend fun MainActivity.observeAuthState() = observeState(authManager.authState, 0)
suspend fun MainActivity.observeAccountState() = observeState(authManager.accountState, 1)
suspend fun MainActivity.observeOrganizationState() = observeState(authManager.organizationState, 2)
suspend fun MainActivity.observeServerInfo() = observeState(authManager.serverInfo, 3)
suspend fun MainActivity.observeServerDown() = observeState(authManager.serverDown, 4)
suspend fun MainActivity.observeAccessMessage() = observeState(authManager.accessMessage, 5)

suspend fun MainActivity.observeTunnelState() = observeState(tunnelManager.connectionState, 8)


suspend fun MainActivity.observeErrorState() {
    observeState(authManager.errorState, 6)
}

suspend fun MainActivity.observeAccountSwitchState() {
    observeState(authManager.accountSwitchState, 7)
}

/**
 * Collects the state of the current tunnel, if there is one.
 */
suspend fun MainActivity.collectTunnelViewModel() {
    // If there is no view model or state flow, this returns at once. Each emission only refreshes
    // the connect button, and the value itself is ignored.
    tunnelManager.viewModel?.stateFlow?.let { sourceState ->
        sourceState.collect { MainActivity.updateConnectButton(this) }
    }
}



/**
 * Initializes AuthManager, then shows the main content even if that fails.
 */
suspend fun MainActivity.initializeAuthManager() {
    // Both paths hide the overlay and refresh account state, so the screen does not stay on the
    // loading overlay.
    try {
        authManager.initialize()
        contentBinding.loadingOverlay.visibility = View.GONE
        contentBinding.mainContent.visibility = View.VISIBLE
        refreshAccountState()

    } catch (e: Exception) {
        Log.e("MainActivity", "Error initializing auth manager", e)
        contentBinding.loadingOverlay.visibility = View.GONE
        contentBinding.mainContent.visibility = View.VISIBLE
        refreshAccountState()

    }
}

/**
 * Re-initializes AuthManager on resume
 */
suspend fun MainActivity.reinitializeAuthOnResume() {
    try {
        authManager.initialize()
    } catch (e: Exception) {
        // Only the message is logged, without the stack trace.
        Log.e("MainActivity", "Failed to re-initialize auth on resume: ${e.message}")
    }
}

/**
 * Logs out and navigates to LoginActivity when the logout call returns false
 */
suspend fun MainActivity.logoutIfSignedOut() {
    try {
        // A true result leaves the activity open.
        if (!authManager.logout()) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }
    } catch (e: Exception) {
        Log.e("MainActivity", "Error during logout", e)
    }
}
