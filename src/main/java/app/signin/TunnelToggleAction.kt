/*
 * Reacts to the connect switch being set to enabled. It asks the activity's tunnel manager to
 * start or stop only when the current connection state permits that change. The three entry points
 * differ in how a refused change is undone. syncToggle puts the switch back and reattaches a
 * CheckedChangeListener of kind 2, and connectOrStop leaves the switch alone. toggle also refuses
 * starts during authentication or an expired session, then hands the switch to refreshToggle.
 * Listeners are detached before isChecked is set, so the reset does not fire a new toggle.
 */
package app.signin

class TunnelToggleAction(
    private val activity: net.quavomex.Quavomex.MainActivity,
    private val enabled: Boolean
) {
    // Starts or stops the tunnel when the state allows it, otherwise puts the switch back
    suspend fun syncToggle() {
        val state = activity.tunnelManager.connectionState.value
        val shouldEnable = state.canStart()
        val shouldDisable = state.canStop()
        // A start is allowed only when state.canStart(). Otherwise the switch is flipped back to
        // !enabled.
        if (enabled && !shouldEnable) {
            activity.contentBinding.toggleConnect.setOnCheckedChangeListener(null)
            activity.contentBinding.toggleConnect.isChecked = !enabled
            activity.contentBinding.toggleConnect.setOnCheckedChangeListener(
                CheckedChangeListener(activity, 2)
            )
            return
        }
        // A stop is refused unless state.canStop(), and the refusal puts the switch back on.
        if (!enabled && !shouldDisable) {
            activity.contentBinding.toggleConnect.setOnCheckedChangeListener(null)
            activity.contentBinding.toggleConnect.isChecked = !enabled
            activity.contentBinding.toggleConnect.setOnCheckedChangeListener(
                CheckedChangeListener(activity, 2)
            )
            return
        }
        if (enabled) {
            net.quavomex.Quavomex.MainActivity.startTunnel(activity)
        } else {
            activity.tunnelManager.stopTunnel()
        }
    }

    // Starts or stops the tunnel only when the state allows it
    suspend fun connectOrStop() {
        val state = activity.tunnelManager.connectionState.value
        val shouldEnable = state.canStart()
        val shouldDisable = state.canStop()
        // When neither branch applies, nothing happens and the switch keeps whatever position it
        // has.
        if (enabled && shouldEnable) {
            net.quavomex.Quavomex.MainActivity.startTunnel(activity)
        } else if (!enabled && shouldDisable) {
            activity.tunnelManager.stopTunnel()
        }
    }

    suspend fun toggle() {
        val isAuthenticating = activity.authManager.isAuthenticating.value
        // A start is refused while authentication is in progress or while sessionExpired is true.
        if (isAuthenticating && enabled) {
            activity.contentBinding.toggleConnect.setOnCheckedChangeListener(null)
            // Unlike syncToggle, no listener is reattached here before refreshToggle is called.
            activity.contentBinding.toggleConnect.isChecked = false
            net.quavomex.Quavomex.MainActivity.refreshToggle(activity)
            return
        }
        val sessionExpired = activity.authManager.sessionExpired.value
        if (sessionExpired && enabled) {
            activity.contentBinding.toggleConnect.setOnCheckedChangeListener(null)
            activity.contentBinding.toggleConnect.isChecked = false
            net.quavomex.Quavomex.MainActivity.refreshToggle(activity)
            return
        }
        val state = activity.tunnelManager.connectionState.value
        val shouldEnable = state.canStart()
        val shouldDisable = state.canStop()
        if (enabled && !shouldEnable) {
            activity.contentBinding.toggleConnect.setOnCheckedChangeListener(null)
            // Both state refusals set the switch to the opposite of enabled, written out as false
            // here and true below.
            activity.contentBinding.toggleConnect.isChecked = false
            net.quavomex.Quavomex.MainActivity.refreshToggle(activity)
            return
        }
        if (!enabled && !shouldDisable) {
            activity.contentBinding.toggleConnect.setOnCheckedChangeListener(null)
            activity.contentBinding.toggleConnect.isChecked = true
            net.quavomex.Quavomex.MainActivity.refreshToggle(activity)
            return
        }
        // Reached only when every check passes: startTunnel for an allowed start, stopTunnel for
        // an allowed stop.
        if (enabled) {
            net.quavomex.Quavomex.MainActivity.startTunnel(activity)
        } else {
            activity.tunnelManager.stopTunnel()
        }
    }
}
