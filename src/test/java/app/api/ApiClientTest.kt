/*
 * Runs ApiClient and Repository against a local StubServer seeded from a JSON file. The signIn
 * helper walks the device-code flow: request a code, see it unverified, approve it through the
 * login form, then poll again for the token. Tests use that token for account calls, check that
 * server error text reaches HttpError, probe health against three kinds of endpoint and restore a
 * stored account in a fresh Repository.
 */
package app.api

import api.model.APIError
import api.model.Account
import api.model.AccountStore
import api.model.HttpError
import api.model.InvalidUrlException
import api.model.Organization
import api.model.UnitResult
import com.sun.net.httpserver.HttpServer
import data.Repository
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket

/** ApiClient and Repository against the server stand-in; Robolectric for Log and SharedPreferences. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = StubServer(port = 0, seed = File("stubs/server/seed.json")).start()

    @After
    fun stop() = server.stop()

    // What a person does on the approval page: submit its form with the code and an email.
    private fun post(path: String, form: FormBody) =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + path).post(form).build()).execute().use { it.code }

    private fun signIn(email: String): String = runBlocking {
        val client = ApiClient(server.baseUrl)
        val code = client.requestDeviceAuth("Quavomex Android", "Pixel", "pixel.local").code!!
        // Before the form is posted, the code must still be unverified.
        assertFalse(client.pollDeviceAuth(code).verified)
        assertEquals(200, post("/auth/login/device", FormBody.Builder().add("code", code).add("email", email).build()))
        val poll = client.pollDeviceAuth(code)
        assertTrue(poll.verified)
        poll.token!!
    }

    @Test
    fun signInByDeviceCodeThenUserAndOrgs() = runBlocking {
        val client = ApiClient(server.baseUrl, signIn("carol@example.com"))
        // fetchAccountInfo returns the user and the organization list together as a pair.
        val (user, orgs) = client.fetchAccountInfo()
        assertEquals("carol@example.com", user.email)
        assertEquals(listOf("home", "secure"), orgs.orgs.map { (it as Organization).orgId })
    }

    @Test
    fun httpErrorsCarryTheServerMessage() {
        val client = ApiClient(server.baseUrl)
        val unauthorized = assertThrows(HttpError::class.java) { runBlocking { client.getUser() } }
        assertEquals(401, unauthorized.statusCode)
        assertEquals("Unauthorized", unauthorized.message)
        val notFound = assertThrows(HttpError::class.java) { runBlocking { client.pollDeviceAuth("NONE-NONE") } }
        assertEquals(404, notFound.statusCode)
        // The server's own 404 text replaces the generic "Not found".
        assertEquals("Device code expired or not found", notFound.message)
    }

    @Test
    fun healthyFor200And401NotForAClosedPort() = runBlocking {
        assertTrue(ApiClient(server.baseUrl).checkHealth())
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // A length of -1 sends the 401 with no body; any HTTP answer, even 401, counts as healthy.
        refusing.createContext("/") { it.sendResponseHeaders(401, -1); it.close() }
        refusing.start()
        assertTrue(ApiClient("http://127.0.0.1:${refusing.address.port}").checkHealth())
        refusing.stop(0)
        // ServerSocket(0) takes a free port and use closes it again, so nothing listens there and
        // the connection is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertFalse(ApiClient("http://127.0.0.1:$closedPort").checkHealth())
    }

    @Test
    fun unusableBaseUrl() {
        // The input is trimmed, its trailing slash is dropped and https is added when no scheme is
        // given.
        assertEquals("https://vpn.example.org", ApiClient.normalizeBaseUrl(" vpn.example.org/ "))
        // Any other scheme, or text that is not a host, fails in the constructor.
        assertThrows(InvalidUrlException::class.java) { ApiClient("ftp://vpn.example.org") }
        assertThrows(InvalidUrlException::class.java) { ApiClient("not a host") }
    }

    @Test
    fun repositoryStoresThenResumesAndRevalidates() = runBlocking {
        val token = signIn("dave@example.com")
        val app = RuntimeEnvironment.getApplication()
        // Both Repository instances use the same application, so the second one reads what the
        // first stored.
        val first = Repository(app)
        first.load(server.baseUrl, token)
        val account = Account(first.user.userId, first.user.email, server.baseUrl, token, "home", null)
        first.store(AccountStore(account.id, mapOf(account.id to account)))

        val restored = Repository(app)
        // resume succeeds with the shared UnitResult.instance and restores the same account and
        // user.
        assertEquals(UnitResult.instance, restored.resume())
        assertEquals(account, restored.account)
        assertEquals("dave@example.com", restored.user.email)

        assertEquals(200, post("/stub/expire?token=$token", FormBody.Builder().build()))
        // Once the token is expired, resume returns an APIError, without throwing, that carries
        // the server's message.
        val expired = Repository(app).resume() as APIError
        assertEquals("Session expired", expired.originalError.message)
    }
}
