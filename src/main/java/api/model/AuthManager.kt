/*
 * Keeps sign-in state in one place and republishes it as StateFlows. Every path that changes the
 * stored accounts (logout, switchAccount, switchOrganization, fetch) writes a new AccountStore
 * through Repository and then calls publish. publish recomputes the flows from that store and from
 * the user and organizations Repository last loaded. fetch, submit and refresh are suspend
 * functions written by hand against Continuation, each keeping its step label and spilled values
 * in a frame, and call and suspending connect them to ordinary suspend code. The health-check and
 * access-check jobs run on scope.
 */
package api.model

import android.content.Context
import android.util.Log
import app.api.ApiClient
import data.Repository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The app's accounts and sign-in. The accounts live in an AccountStore in the app's SharedPreferences
 * (through data.Repository); the active one gives the server URL, token, user and selected organization
 * that the screens show. Sign-in is by device code: [beginSignIn], then [awaitSignIn] polls the code
 * until the server verifies or expires it, loads the user and organizations and stores the account.
 * [initialize] restores the active account and starts a periodic health check of its server on a scope
 * of its own, which [close] stops.
 */
class AuthManager(context: Context) {
    /**
     * Holds the application context, not the one passed in, and getInstance compares against it to
     * decide whether to reuse this instance.
     */
    private val appContext: Context = context.applicationContext
    private val repository = Repository(appContext)
    /**
     * SupervisorJob keeps a failure in one child job from cancelling the other. Dispatchers.Main
     * makes the flow writes inside these jobs happen on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var healthCheck: Job? = null
    private var accessCheck: Job? = null
    /**
     * Set by beginSignIn and reused by every poll in submit.
     */
    private var signInClient: ApiClient? = null

    private val _authState = MutableStateFlow(false)
    private val _accountState = MutableStateFlow<UserProfile?>(null)
    private val _organizationState = MutableStateFlow<Organization?>(null)
    private val _organizations = MutableStateFlow<List<Organization>>(emptyList())
    private val _serverInfo = MutableStateFlow<ServerInfo?>(null)
    private val _serverDown = MutableStateFlow(false)
    private val _accessMessage = MutableStateFlow<String?>(null)
    private val _errorState = MutableStateFlow(false)
    private val _accountSwitchState = MutableStateFlow(false)
    private val _isAuthenticating = MutableStateFlow(false)
    /**
     * Stays empty until beginSignIn or publish sets a server URL. submit builds a client from it
     * when signInClient is null.
     */
    private val _serverBase = MutableStateFlow("")
    private val _signInCompleted = MutableStateFlow(false)
    private val _signInError = MutableStateFlow<String?>(null)

    /** True while an account is active (signed in). */
    val authState: StateFlow<Boolean> = _authState.asStateFlow()
    /** The active account's user, once loaded from its server. */
    val accountState: StateFlow<UserProfile?> = _accountState.asStateFlow()
    /** The active account's selected organization. */
    val organizationState: StateFlow<Organization?> = _organizationState.asStateFlow()
    /** The active account's organizations, for the organization picker. */
    val organizations: StateFlow<List<Organization>> = _organizations.asStateFlow()
    /** Server info of the active account's server. */
    val serverInfo: StateFlow<ServerInfo?> = _serverInfo.asStateFlow()
    /** True while the active server is down (periodic health check). */
    val serverDown: StateFlow<Boolean> = _serverDown.asStateFlow()
    /** A status message for the main screen: the server's refusal of the selected organization, or null. */
    val accessMessage: StateFlow<String?> = _accessMessage.asStateFlow()
    /** True after loading the active account failed for another reason than a refused session. */
    val errorState: StateFlow<Boolean> = _errorState.asStateFlow()
    /** True while an account or organization switch runs. */
    val accountSwitchState: StateFlow<Boolean> = _accountSwitchState.asStateFlow()
    /** True once the server refused the active session (401), or the tunnel reported it expired. */
    val sessionExpired = MutableStateFlow(false)
    /** True while a device-code sign-in runs. */
    val isAuthenticating: StateFlow<Boolean> = _isAuthenticating.asStateFlow()
    /** The device code being signed in with; [deviceCode] is its read-only view. */
    val pendingCode = MutableStateFlow<String?>(null)
    val deviceCode: StateFlow<String?> = pendingCode.asStateFlow()
    /** The page where the person approves [deviceCode]. */
    val authUrl = MutableStateFlow<String?>(null)
    /** Normalized URL of the server being signed in to, or of the active account's. */
    val serverBase: StateFlow<String> = _serverBase.asStateFlow()
    /**
     * Set only by awaitSignIn once the code is verified, and reset by beginSignIn.
     */
    val signInCompleted: StateFlow<Boolean> = _signInCompleted.asStateFlow()
    /**
     * Holds the last device-code failure text and is cleared by beginSignIn.
     */
    val signInError: StateFlow<String?> = _signInError.asStateFlow()

    /** The stored accounts, in the order they were added. */
    val accounts: List<Account>
        get() = repository.accounts.accounts.values.map { it as Account }

    /**
     * Looked up by the store's active user id, and null when no stored account has that id.
     */
    val activeAccount: Account?
        get() = repository.accounts.accounts[repository.accounts.activeUserId] as Account?

    /** A client for the active account's server, with its token. */
    fun apiClient(): ApiClient? = activeAccount?.let { ApiClient(it.serverUrl, it.token) }

    /** Restores the active account, re-validates it with its server and starts the health checks. */
    suspend fun initialize() {
        // refresh publishes the stored account before its server call, so the screens show the
        // account before the server answers.
        call { refresh(it) }
        val client = apiClient()
        if (client != null) {
            try {
                // A failure to load server info is only logged, and initialize still goes on to
                // start the health check.
                _serverInfo.value = client.getServerInfo()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "Server info: ${e.message}")
            }
        }
        // Keeps repeated initialize calls to a single health-check loop; only a finished or
        // never-started job is replaced.
        if (healthCheck?.isActive != true) healthCheck = scope.launch {
            while (isActive) {
                // Reads apiClient() on each round, so the loop follows account switches and skips
                // rounds while signed out. At the default 30 000 ms it checks twice a minute.
                apiClient()?.let { _serverDown.value = !it.checkHealth() }
                delay(healthCheckIntervalMs)
            }
        }
    }

    /** Stops the health checks. */
    fun close() = scope.cancel()

    /** Removes the active account; true when another account became active, false when none is left. */
    suspend fun logout(): Boolean {
        // The copy keeps insertion order, so the next active account is the earliest-added one
        // that remains. For example, accounts A, B, C with B active leave A and C, and A becomes
        // active.
        val rest = LinkedHashMap<Any?, Any?>(repository.accounts.accounts)
        rest.remove(repository.accounts.activeUserId)
        val next = rest.keys.firstOrNull() as String?
        repository.store(AccountStore(next ?: "", rest))
        sessionExpired.value = false
        // With no account left, publish clears the signed-in flows and no server call is made.
        if (next == null) {
            publish()
            return false
        }
        call { refresh(it) }
        return true
    }

    /** Makes the stored account of [userId] the active one and loads it. */
    suspend fun switchAccount(userId: String) {
        val store = repository.accounts
        // An unknown id throws IllegalArgumentException before anything is stored or flagged.
        require(store.accounts.containsKey(userId)) { "No account $userId" }
        _accountSwitchState.value = true
        try {
            // Stores the same account map with only the active id changed.
            repository.store(AccountStore(userId, store.accounts))
            sessionExpired.value = false
            call { refresh(it) }
        } finally {
            _accountSwitchState.value = false
        }
    }

    /** Selects [org] for the active account and stores the choice. */
    suspend fun switchOrganization(org: Organization) {
        val account = activeAccount ?: throw IllegalStateException("Not signed in")
        _accountSwitchState.value = true
        try {
            val accounts = LinkedHashMap<Any?, Any?>(repository.accounts.accounts)
            // Account is immutable, so the choice is stored by replacing the entry under the same
            // key, which keeps the entry's place in the map.
            accounts[account.id] = Account(account.id, account.email, account.serverUrl, account.token, org.orgId, account.name)
            repository.store(AccountStore(account.id, accounts))
            // Set directly instead of through publish because the organization object is already
            // at hand. checkOrgAccess then re-checks access for it.
            _organizationState.value = org
            checkOrgAccess()
        } finally {
            _accountSwitchState.value = false
        }
    }

    /** Starts a device-code sign-in to [serverUrl] (normalized); returns the client that requests the code. */
    fun beginSignIn(serverUrl: String): ApiClient {
        // The client's baseUrl, not the raw input, becomes serverBase, which submit passes to
        // fetch as the server to load from.
        val client = ApiClient(serverUrl)
        signInClient = client
        _serverBase.value = client.baseUrl
        // Clearing the earlier results means a new sign-in never shows the previous code, error or
        // completion.
        pendingCode.value = null
        authUrl.value = null
        _signInError.value = null
        _signInCompleted.value = false
        _isAuthenticating.value = true
        return client
    }

    /**
     * Polls [code] every [pollIntervalMs] until the server verifies it (the account is then stored and
     * active, and signInCompleted set) or refuses it, e.g. expired (pendingCode cleared, signInError set).
     */
    suspend fun awaitSignIn(code: String): Boolean {
        try {
            // Each round runs one submit. A false answer (not yet approved) waits pollIntervalMs,
            // 2 000 ms by default, and polls again. An exception from a poll or from loading the
            // account ends the loop in the catch below.
            while (call { submit(code, it) } != true) delay(pollIntervalMs)
            _signInCompleted.value = true
            return true
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so cancelling the caller is not reported as a sign-in
            // error.
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Sign in failed", e)
            pendingCode.value = null
            _signInError.value = "Sign in failed: ${e.message}"
            return false
        } finally {
            // Runs on success, failure and cancellation alike, so isAuthenticating never stays
            // true.
            _isAuthenticating.value = false
        }
    }

    /**
     * Loads the user and organizations signed in with [arg] (an AuthToken) and stores them as the
     * active account, with the first organization selected; returns the account.
     */
    fun fetch(arg: Any?, cont: Continuation<Any?>): Any? {
        // A frame passed back with the sign bit of its label set means this function is being
        // resumed. The bit is cleared and the stored label picks the step to continue from. Any
        // other continuation belongs to a caller and is wrapped in a new frame that starts at
        // label 0.
        val frame = if (cont is FetchContinuation && cont.label and Int.MIN_VALUE != 0) {
            cont.also { it.label -= Int.MIN_VALUE }
        } else FetchContinuation(this, cont)
        var result = frame.result
        if (frame.label == 0) {
            unwrap(result)
            val auth = arg as AuthToken
            frame.state = this
            frame.label = 1
            // The label is set before the call so that a suspended load resumes at the next step.
            // If load returns at once, the code simply falls through to that step.
            result = suspending({ repository.load(auth.serverUrl, auth.token) }, frame)
            if (result === COROUTINE_SUSPENDED) return result
        }
        val self = frame.state
        if (frame.label == 1) {
            val info = unwrap(result) as Pair<*, *>
            val user = info.first as UserProfile
            val orgs = (info.second as ListUserOrgsResponse).orgs
            val client = self.repository.client
            // The server URL is taken from Repository's client after the load, not from auth. The
            // first organization, if any, becomes the selection; with no organizations orgId is
            // null.
            val account = Account(user.userId, user.email, client.baseUrl, client.token!!, (orgs.firstOrNull() as Organization?)?.orgId, user.name)
            val accounts = LinkedHashMap<Any?, Any?>(self.repository.accounts.accounts)
            // Signing in again as an existing user id replaces that entry in place.
            accounts[account.id] = account
            frame.label = 2
            result = suspending({ self.repository.store(AccountStore(account.id, accounts)) }, frame)
            if (result === COROUTINE_SUSPENDED) return result
        }
        if (frame.label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        unwrap(result)
        // A fresh sign-in clears any earlier expiry or load error before the new active account is
        // published.
        self.sessionExpired.value = false
        self._errorState.value = false
        self.publish()
        return self.activeAccount
    }

    /**
     * One poll of the device code [arg]: false while the server waits for approval; once it is
     * verified, fetches and stores the account signed in with the reply's token and returns true.
     */
    fun submit(arg: Any?, cont: Continuation<Any?>): Any? {
        val frame = if (cont is SubmitContinuation && cont.label and Int.MIN_VALUE != 0) {
            cont.also { it.label -= Int.MIN_VALUE }
        } else SubmitContinuation(this, cont)
        var result = frame.result
        if (frame.label == 0) {
            unwrap(result)
            // Normally this is the client from beginSignIn. Without one, a client is built from
            // serverBase and kept for the following polls.
            val client = signInClient ?: ApiClient(_serverBase.value).also { signInClient = it }
            val code = arg as String
            frame.state = this
            frame.label = 1
            result = suspending({ client.pollDeviceAuth(code) }, frame)
            if (result === COROUTINE_SUSPENDED) return result
        }
        val self = frame.state
        if (frame.label == 1) {
            val reply = unwrap(result) as DeviceAuthPollResponse
            // message and token are spilled into the frame because they are still needed after
            // fetch, which may suspend.
            frame.message = reply.message
            frame.token = reply.token
            // Not yet verified: the poll returns false and nothing is stored.
            if (!reply.verified) return false
            frame.label = 2
            // The verified reply's token and the server being signed in to go to fetch. If fetch
            // suspends, it later resumes this frame at label 2.
            result = self.fetch(AuthToken(frame.token, self._serverBase.value), frame)
            if (result === COROUTINE_SUSPENDED) return result
        }
        if (frame.label != 2) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        unwrap(result)
        Log.i(TAG, "Device code verified: ${frame.message}")
        return true
    }

    /**
     * Re-validates the active account's token by loading its user and organizations: publishes them
     * when the server accepts it, sets sessionExpired on a 401 and errorState on other failures.
     * Returns the load's result variant (Repository.resume), or null when no account is active.
     */
    fun refresh(cont: Continuation<Any?>): Any? {
        val frame = if (cont is RefreshContinuation && cont.label and Int.MIN_VALUE != 0) {
            cont.also { it.label -= Int.MIN_VALUE }
        } else RefreshContinuation(this, cont)
        var result = frame.result
        if (frame.label == 0) {
            unwrap(result)
            val account = activeAccount
            // Publishing before the server call shows the stored account right away. User and
            // organizations appear only if Repository already holds them for this id.
            publish()
            if (account == null) return null
            frame.state = this
            // Saves the token under check so the result can be compared with whichever account is
            // active when the call returns.
            frame.token = AuthToken(account.token, account.serverUrl)
            frame.label = 1
            result = suspending({ repository.resume() }, frame)
            if (result === COROUTINE_SUSPENDED) return result
        }
        if (frame.label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        result = unwrap(result)
        val self = frame.state
        // The result counts only while the account it checked is still the active one.
        if (self.activeAccount?.token != frame.token.token) return result
        // Only an APIError wrapping an HTTP 401 counts as a refused session. For example, a 500 or
        // a network failure sets errorState and leaves sessionExpired as it was.
        val refused = result is APIError && (result.originalError as? HttpError)?.statusCode == 401
        if (refused) self.sessionExpired.value = true
        // A success clears any earlier expiry.
        if (result is UnitResult) self.sessionExpired.value = false
        self._errorState.value = result !is UnitResult && !refused
        self.publish()
        return result
    }

    // Shows the active account and what was loaded for it.
    private fun publish() {
        val account = activeAccount
        _authState.value = account != null
        // Repository keeps the last loaded user, and it is shown only if its id matches the active
        // account. After a switch, the previous user's data therefore never appears under the new
        // account.
        val loaded = account != null && repository.user?.userId == account.id
        _accountState.value = if (loaded) repository.user else null
        val orgs = if (loaded) repository.orgs?.orgs?.map { it as Organization }.orEmpty() else emptyList()
        _organizations.value = orgs
        // The selection is looked up by the stored orgId among the loaded organizations. If they
        // are not loaded or none matches, it is null and checkOrgAccess clears the message.
        _organizationState.value = orgs.firstOrNull { it.orgId == account?.orgId }
        // While signed out, serverBase keeps its last value.
        if (account != null) _serverBase.value = account.serverUrl
        checkOrgAccess()
    }

    // Asks the server whether the active user may use the selected organization; sets accessMessage.
    private fun checkOrgAccess() {
        val account = activeAccount
        val org = _organizationState.value
        // Cancelling the previous check keeps a slow reply about an earlier organization from
        // overwriting the message for the current one.
        accessCheck?.cancel()
        if (account == null || org == null) {
            _accessMessage.value = null
            return
        }
        accessCheck = scope.launch {
            _accessMessage.value = try {
                // Uses the account and organization captured before the launch, not whatever is
                // active when the reply arrives.
                val access = ApiClient(account.serverUrl, account.token).checkOrgUserAccess(org.orgId, account.id)
                // If access is allowed there is no message. A refusal shows the server's error, or
                // a default text naming the organization.
                if (access.allowed) null else access.error ?: "No access to ${org.name}"
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "Access check: ${e.message}")
                // A failed check is logged and clears the message instead of setting one.
                null
            }
        }
    }

    companion object {
        private const val TAG = "AuthManager"

        /** Wait between two health checks of the active server. */
        @JvmField var healthCheckIntervalMs = 30_000L

        /** Wait between two polls of a device code. */
        @JvmField var pollIntervalMs = 2_000L

        /**
         * Read and replaced only inside the synchronized getInstance.
         */
        private var instance: AuthManager? = null

        /** The process's AuthManager, the one the screens share. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AuthManager =
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: AuthManager(context).also { instance?.close(); instance = it }

        // Calls a hand-written suspend function (it takes the continuation last) from Kotlin.
        private suspend fun call(block: (Continuation<Any?>) -> Any?): Any? =
            suspendCoroutineUninterceptedOrReturn { block(it) }

        // Starts a Kotlin suspend block that resumes [continuation]; returns its result or COROUTINE_SUSPENDED.
        private fun suspending(block: suspend () -> Any?, continuation: Continuation<Any?>): Any? =
            block.startCoroutineUninterceptedOrReturn(continuation)

        // A resumed continuation's result: the value, or the failure, which this rethrows.
        private fun unwrap(result: Any?): Any? = Result.success(result).getOrThrow()
    }
}
