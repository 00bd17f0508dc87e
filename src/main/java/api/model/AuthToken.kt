package api.model

/** What re-validating a session needs: its token and the server that issued it (RepoContinuation3 spills it). */
class AuthToken(@JvmField val token: String, @JvmField val serverUrl: String)
