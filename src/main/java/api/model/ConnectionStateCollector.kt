/*
 * Handles each socket status update from a flow: it reports the update to the manager's status
 * reporter and, while the stored connection state is active, rewrites its status text and flags.
 * Session-related error codes set the auth manager's expired flag. Any error or termination on an
 * active tunnel stops the tunnel after a short pause. Null updates are ignored.
 */
package api.model

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

public class ConnectionStateCollector(
    private val manager: TunnelManager) : FlowCollector<SocketStatusResponse?> {
  override suspend fun emit(connectionState: SocketStatusResponse?) {
    onConnectionUpdate(connectionState)
  }

  private suspend fun onConnectionUpdate(connectionState: SocketStatusResponse?) {
    if(connectionState != null) {
      val socketError = connectionState.error
      val isTerminated = connectionState.terminated
      manager.statusReporter.report(connectionState)
      val oldState = manager.connectionState.value
      if(oldState.isActive) {
        // Only a registered value of exactly true counts, so a null registered means not
        // registered and not fully connected.
        val isFullyConnected = connectionState.connected && connectionState.registered == true
        val isRegistered = connectionState.registered == true
        val isConnected = connectionState.connected
        // isActive is left unchanged
        val newState = oldState.copy(
            errorMessage = if(isTerminated) "Connection terminated" else null,
            connectionStatus = when {
              // Checks run in order, so termination wins: terminated with connected and registered
              // both true still shows "Disconnected".
              isTerminated -> "Disconnected"
              !isConnected -> "Connecting..."
              !isRegistered -> "Registering..."
              isConnected && isRegistered -> "Connected"
              else -> "Unknown"
            },
            isConnected = isConnected,
            isRegistered = isRegistered,
            isConnecting = !isFullyConnected && !isTerminated)
        manager.connectionState.value = newState
      }

      if(socketError != null) {
        val errorCode = socketError.code.uppercase()
        // Codes are matched after upper-casing, so "session_expired" also matches.
        when(errorCode) {
          "SESSION_EXPIRED", "INVALID_USER_SESSION", "USER_ID_NOT_FOUND", "UNAUTHORIZED", "ORG_ACCESS_POLICY_SESSION_EXPIRED" -> {
            Log.w("TunnelManager", "Session expired error detected: ${socketError.code} - ${socketError.message}")
            Log.w("AuthManager", "Marking session as expired")
            manager.authManager.sessionExpired.value = true
          }
        }
      }

      val currentState = manager.connectionState.value
      if((socketError != null || isTerminated) && currentState.isActive) {
        // The socket error's message takes precedence over the termination text.
        val message = socketError?.let { "API error: ${it.message}" } ?: if(isTerminated) "Connection terminated" else "Unknown"
        Log.w("TunnelManager", "Stopping tunnel due to: $message")
        // delay suspends for 100 ms and is cancellable, so cancelling the collecting coroutine
        // during the pause keeps stopTunnel from running.
        delay(100L)
        manager.stopTunnel()
      }
    }
  }
}
