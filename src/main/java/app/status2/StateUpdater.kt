/*
 * A collector that writes each ConnectionState into the fragment's stateText. With status S and
 * error E it shows "S: E"; with no error it shows S alone.
 */
package app.status2

import api.model.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

/** Shows the tunnel's state on the status-details screen: its status, and its error if any. */
class StateUpdater(private val target: JsonStatusFragment) : FlowCollector<ConnectionState> {
    override suspend fun emit(value: ConnectionState) {
        target.stateText.text = value.errorMessage?.let { "${value.connectionStatus}: $it" } ?: value.connectionStatus
    }
}
