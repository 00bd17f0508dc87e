package api.model

import net.quavomex.Quavomex.PacketTunnel.GoBackend

/** Runs the app's tunnel: the running tunnel client and the backend that carries it (issue 5 fills the rest). */
class TunnelManager {
    @JvmField var instance: TunnelInstance? = null
    @JvmField var backend: GoBackend? = null
}
