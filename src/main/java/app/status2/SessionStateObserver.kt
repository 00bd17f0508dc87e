/*
 * Picks a flow by kind. With 0, the receiver is cast to TunnelViewModel and its status flow is
 * logged. Any other kind casts it to TunnelManager and feeds its view model's connection flow into
 * ConnectionStateCollector. A receiver of the wrong type fails the cast.
 */
package app.status2

import api.model.ConnectionStateCollector
import api.model.TunnelManager
import api.model.TunnelViewModel

public class SessionStateObserver(
    private val kind: Int,
    private val receiver: Any) {
  public suspend fun observe() {
    when(kind) {
      0 -> {
        val viewModel = receiver as TunnelViewModel
        viewModel.statusFlow.collect(StatusErrorLogger)
      }
      else -> {
        val manager = receiver as TunnelManager
        val activeViewModel = manager.viewModel
        // Returns without collecting when there is no view model or no connection flow.
        if(activeViewModel != null) {
          val connectionFlow = activeViewModel.connectionFlow
          if(connectionFlow != null) {
            connectionFlow.collect(ConnectionStateCollector(manager))
          }
        }
      }
    }
  }
}
