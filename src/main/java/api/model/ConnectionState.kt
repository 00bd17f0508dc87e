/*
 * Holds the tunnel state the main screen renders, plus small derived checks that decide whether
 * start or stop applies.
 */
package api.model

/**
 * What the main screen shows of the tunnel. [isActive] is the switch (the tunnel is on); the rest
 * follows the status the tunnel library reports (ConnectionStateCollector). The default is off and
 * disconnected.
 */
data class ConnectionState(
    val isActive: Boolean = false,
    val connectionStatus: String = "Disconnected",
    val errorMessage: String? = null,
    val isConnected: Boolean = false,
    val isRegistered: Boolean = false,
    val isConnecting: Boolean = false,
) {
    /** Connected to the server but the tunnel client not registered yet ("Registering..."). */
    val isRegistering: Boolean
        get() = isConnected && !isRegistered

    /**
     * True only when the switch is off and no connection is up or in progress. For example,
     * isActive false with isConnecting true is not disconnected, so canStart is false.
     */
    fun isDisconnected(): Boolean = !isActive && !isConnected && !isConnecting

    fun canStart(): Boolean = isDisconnected()

    fun canStop(): Boolean = isActive
}
