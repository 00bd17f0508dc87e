/*
 * Kind 0 collects the tunnel's state flow into StateUpdater, and any other kind collects its
 * status flow into StatusUpdater, both updating the target fragment.
 */
package app.status2

import api.model.TunnelViewModel

public class TunnelFlowCollector(
    private val kind: Int,
    private val tunnel: TunnelViewModel,
    private val target: JsonStatusFragment
) {
  public suspend operator fun invoke() {
    when(kind) {
      0 -> {
        tunnel.stateFlow.collect(StateUpdater(target))
      }
      else -> {
        tunnel.statusFlow.collect(StatusUpdater(target))
      }
    }
  }
}
