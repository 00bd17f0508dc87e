/*
 * Builds authorized okhttp requests for each endpoint, encodes bodies with the shared Json, and
 * runs every call through exchange on the IO dispatcher. GET endpoints go through get into
 * getStatus, and endpoints with a body go through send into the request-taking checkHealth; both
 * pass their coroutine frame to exchangeOnIo. exchange then maps the status code and envelope to
 * the data or to one of the typed errors. All clients share one OkHttpClient and one Json.
 */
package app.api

import api.model.APIResponse
import api.model.BackgroundTask
import api.model.CheckHealthContinuation
import api.model.CheckOrgUserAccessResponse
import api.model.CreateOlmRequest
import api.model.CreateOlmResponse
import api.model.DecodingError
import api.model.DeviceAuthPollResponse
import api.model.DeviceAuthStartRequest
import api.model.DeviceAuthStartResponse
import api.model.GetStatusContinuation
import api.model.HttpError
import api.model.InvalidResponseException
import api.model.InvalidUrlException
import api.model.JsonInitializer
import api.model.ListUserOrgsResponse
import api.model.NetworkException
import api.model.ServerInfo
import api.model.UpdateMetadataRequest
import api.model.UpdateMetadataResponse
import api.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The app's client of its server's HTTP/JSON API under `<baseUrl>/api/v1/`. Every reply is an
 * APIResponse envelope: a non-2xx reply raises HttpError with the envelope's message, a body that
 * does not decode DecodingError, a reply without data InvalidResponseException, and an I/O failure NetworkException.
 * When [token] is set, requests carry it as `Authorization: Bearer <token>`.
 */
class ApiClient(baseUrl: String, @JvmField var token: String? = null) {
    /**
     * Normalized in the constructor, so an unusable address throws InvalidUrlException when the
     * client is created.
     */
    @JvmField val baseUrl: String = normalizeBaseUrl(baseUrl)
    @JvmField val userAgent: String = "Quavomex-Android/1.0"
    /**
     * Every instance points at sharedHttpClient, so connections are pooled across clients.
     */
    @JvmField val httpClient: OkHttpClient = sharedHttpClient

    /** True when the server answers at all: 2xx, or 401/403 for a refused credential (BackgroundTask kind 0). */
    @Suppress("UNCHECKED_CAST")
    suspend fun checkHealth(): Boolean =
        withContext(Dispatchers.IO, BackgroundTask(this, null, 0) as suspend CoroutineScope.() -> Any?) as Boolean

    /** Starts sign-in by device code; the reply's code is what the person approves. The request model has no field for [hostname]. */
    suspend fun requestDeviceAuth(applicationName: String, deviceName: String, hostname: String): DeviceAuthStartResponse =
        send("POST", "auth/device-web-auth/start", DeviceAuthStartRequest.Companion.serializer(),
            DeviceAuthStartRequest(applicationName, deviceName), DeviceAuthStartResponse.Companion.serializer())

    suspend fun pollDeviceAuth(code: String): DeviceAuthPollResponse =
        get("auth/device-web-auth/poll/$code", DeviceAuthPollResponse.Companion.serializer())

    suspend fun getUser(): UserProfile = get("user", UserProfile.Companion.serializer())

    suspend fun listUserOrgs(userId: String): ListUserOrgsResponse =
        get("user/$userId/orgs", ListUserOrgsResponse.Companion.serializer())

    suspend fun getServerInfo(): ServerInfo = get("server-info", ServerInfo.Companion.serializer())

    suspend fun createOlm(orgId: String, name: String): CreateOlmResponse =
        send("PUT", "org/$orgId/olm", CreateOlmRequest.Companion.serializer(), CreateOlmRequest(name), CreateOlmResponse.Companion.serializer())

    suspend fun checkOrgUserAccess(orgId: String, userId: String): CheckOrgUserAccessResponse =
        get("org/$orgId/user/$userId/check", CheckOrgUserAccessResponse.Companion.serializer())

    suspend fun updateMetadata(olmId: String, request: UpdateMetadataRequest): UpdateMetadataResponse =
        send("POST", "olm/$olmId/metadata", UpdateMetadataRequest.Companion.serializer(), request, UpdateMetadataResponse.Companion.serializer())

    /** The signed-in user and their organizations. */
    suspend fun fetchAccountInfo(): Pair<UserProfile, ListUserOrgsResponse> {
        val user = getUser()
        // Two requests in order: the orgs path needs the userId from the first reply.
        return user to listUserOrgs(user.userId)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> get(path: String, serializer: KSerializer<*>): T =
        suspendCoroutineUninterceptedOrReturn { getStatus(path, serializer, it) } as T

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> send(method: String, path: String, bodySerializer: KSerializer<*>, body: Any, serializer: KSerializer<*>): T {
        // The body is encoded before the request is built, so an encoding failure throws before
        // anything is sent.
        val text = json.encodeToString(bodySerializer as KSerializer<Any>, body)
        val request = request(path).method(method, text.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        return suspendCoroutineUninterceptedOrReturn { checkHealth(request, serializer, it) } as T
    }

    private fun request(path: String): Request.Builder {
        val builder = Request.Builder().url("$baseUrl/api/v1/$path")
            .header("Accept", "application/json").header("User-Agent", userAgent)
        // token is read for each request, so setting it later affects only requests built
        // afterwards.
        token?.let { builder.header("Authorization", "Bearer $it") }
        return builder
    }

    /** GET-and-decode: GETs [path] under /api/v1/ and returns the envelope's data, decoded by [serializer]. */
    fun getStatus(path: Any?, serializer: Any?, completion: Continuation<Any?>): Any? {
        // A frame of this type whose label has the sign bit set is reused with that bit cleared;
        // any other continuation gets a fresh frame that wraps it as its completion.
        val frame = if (completion is GetStatusContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.also { it.label -= Int.MIN_VALUE }
        } else GetStatusContinuation(this, completion)
        when (frame.label) {
            0 -> {
                frame.owner = this
                frame.label = 1
                // Label 1 is set before the exchange starts, so a resumed frame goes straight to
                // the result branch.
                return exchangeOnIo(request(path as String).get().build(), serializer, frame)
            }
            // On resumption the stored result is either the decoded data or a Throwable caught by
            // exchangeOnIo, which is rethrown here.
            1 -> return frame.result.also { if (it is Throwable) throw it }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /** Sends a built okhttp [request] on the IO dispatcher and returns the envelope's data, decoded by [serializer]. */
    fun checkHealth(request: Any?, serializer: Any?, completion: Continuation<Any?>): Any? {
        val frame = if (completion is CheckHealthContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.also { it.label -= Int.MIN_VALUE }
        } else CheckHealthContinuation(this, completion)
        when (frame.label) {
            0 -> {
                frame.owner = this
                frame.label = 1
                // Same frame handling as getStatus, but the request arrives already built,
                // carrying its method and body.
                return exchangeOnIo(request as Request, serializer, frame)
            }
            1 -> return frame.result.also { if (it is Throwable) throw it }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    // Starts exchange on the IO dispatcher; a failure comes back as the Throwable itself, which the
    // caller's resumed state rethrows.
    private fun exchangeOnIo(request: Request, serializer: Any?, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = {
            try { withContext(Dispatchers.IO) { exchange(request, serializer as KSerializer<*>) } } catch (e: Throwable) { e }
        }
        // Returns the suspended marker or, when the call finished at once, the data; an immediate
        // Throwable is thrown here instead of returned.
        return call.startCoroutineUninterceptedOrReturn(continuation).also { if (it is Throwable) throw it }
    }

    private fun exchange(request: Request, serializer: KSerializer<*>): Any? {
        val (code, body) = try {
            // The whole body is read as text and the response is closed by use; only an
            // IOException becomes NetworkException.
            httpClient.newCall(request).execute().use { it.code to it.body!!.string() }
        } catch (e: IOException) {
            throw NetworkException(e)
        }
        val reply = try {
            json.decodeFromString(APIResponse.Companion.serializer<Any?>(serializer), body) as APIResponse<*>
        } catch (e: Exception) {
            // An undecodable body gives an HttpError without a message for a non-2xx code such as
            // 502, and a DecodingError for a 2xx code.
            if (code !in 200..299) throw HttpError(code, null)
            throw DecodingError(e)
        }
        // A decoded envelope with code 404 raises HttpError carrying the envelope's message; a 200
        // whose data is null raises InvalidResponseException.
        if (code !in 200..299) throw HttpError(code, reply.message)
        return reply.data ?: throw InvalidResponseException()
    }

    companion object {
        /** The app's one JSON setup (JsonInitializer kind 2: unknown keys are ignored). */
        @JvmField val json: Json = Json(Json.Default, JsonInitializer(2))

        /** One OkHttpClient (connection pool and threads) for every ApiClient the app makes. */
        private val sharedHttpClient = OkHttpClient()

        /** Trims [url], drops trailing slashes and adds "https://" when it has no scheme; InvalidUrlException when unusable. */
        @JvmStatic
        fun normalizeBaseUrl(url: String): String {
            var base = url.trim().trimEnd('/')
            if (!base.contains("://")) base = "https://$base"
            // okhttp parses only http and https here, so any other scheme also ends in
            // InvalidUrlException.
            if (base.toHttpUrlOrNull() == null) throw InvalidUrlException()
            return base
        }
    }
}
