package api.model

/** What re-validating a session needs: its token and the server that issued it (RefreshContinuation spills it). */
class AuthToken(@JvmField val token: String, @JvmField val serverUrl: String)
