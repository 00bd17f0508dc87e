/*
 * Helpers that act on a StubServer from tests: post sends a request and returns the status,
 * approve submits the approval form, signIn runs a whole device-code sign-in through an
 * AuthManager, and waitFor pumps the main looper until a condition holds.
 */
package testing

import android.os.Looper
import api.model.AuthManager
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/** Posts to the server stand-in; returns the HTTP status. */
fun StubServer.post(path: String, body: RequestBody) =
    OkHttpClient().newCall(Request.Builder().url(baseUrl + path).post(body).build()).execute().use { it.code }

/** What the person does on the stand-in's approval page. */
fun StubServer.approve(code: String, email: String) =
    assertEquals(200, post("/auth/login/device", FormBody.Builder().add("code", code).add("email", email).build()))

/** Signs [manager] in to this server as [email], by device code. */
fun StubServer.signIn(manager: AuthManager, email: String) = runBlocking {
    // The code is approved before awaitSignIn starts, so a poll can find it approved and get its
    // token.
    val code = manager.beginSignIn(baseUrl).requestDeviceAuth("Quavomex Android", "Pixel", "pixel").code!!
    approve(code, email)
    assertTrue(manager.awaitSignIn(code))
}

/** Runs the main looper, and lets the IO work and the stand-ins go on, until [done] holds. */
fun waitFor(what: () -> Any? = { "" }, done: () -> Boolean) {
    // 300 rounds of 20 ms sleep give at least 6 s of real time, and 15 s of looper time, before
    // the wait fails.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out ${what()}")
}
