package api.model

/** The handle of one tunnel client ("olm") that the tunnel runs with. */
class TunnelInstance(
    @JvmField val olmId: String,
    @JvmField val secret: String,
    @JvmField val orgId: String,
    @JvmField val serverUrl: String,
    @JvmField val userId: String,
)
