/*
 * Turns the tunnel library's socket status into flows for the screens: connectionFlow pulls by
 * polling, statusFlow is pushed through report, and stateFlow is passed through from
 * TunnelManager.
 */
package api.model

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

/**
 * The running tunnel as the screens see it: [connectionFlow] polls the tunnel library's status API
 * (GET /status on the Unix socket at socketPath) every [pollIntervalMs]; [statusFlow] holds the last
 * status reported (TunnelManager.statusReporter); [stateFlow] is the manager's ConnectionState.
 */
class TunnelViewModel(socketPath: String, val stateFlow: StateFlow<ConnectionState>) {
    private val socketManager = SocketManager(socketPath)
    private val _statusFlow = MutableStateFlow<SocketStatusResponse?>(null)

    val statusFlow: StateFlow<SocketStatusResponse?> = _statusFlow.asStateFlow()

    /** One status per poll, or null when the poll failed (no socket yet, refused, unreadable). */
    val connectionFlow: Flow<SocketStatusResponse?> = flow {
        while (true) {
            emit(try {
                socketManager.fetchStatus() as SocketStatusResponse
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("TunnelViewModel", "Status poll failed: $e")
                null
            })
            // pollIntervalMs is read on every pass, so a new value applies from the next wait.
            delay(pollIntervalMs)
        }
    }

    internal fun report(status: SocketStatusResponse) {
        _statusFlow.value = status
    }

    companion object {
        /** Wait between two status polls. */
        @JvmField var pollIntervalMs = 1_000L
    }
}
