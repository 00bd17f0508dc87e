/*
 * Robolectric tests of device-code sign-in and of the accounts AuthManager keeps, run against a
 * StubServer that each test instance starts on a free loopback port. The init block shortens the
 * poll interval before any manager polls. Every AuthManager a test builds goes through manager(),
 * and @After closes those and the shared getInstance one before it stops the server.
 */
package net.quavomex.Quavomex

import android.view.View
import api.model.AuthManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import testing.approve
import testing.post
import testing.signIn
import testing.waitFor
import java.io.File

/** Sign-in by device code against the server stand-in, and the accounts AuthManager keeps. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * Port 0 lets the OS pick a free port; baseUrl reports the port that was actually bound.
     */
    private val server = StubServer(port = 0, seed = File("stubs/server/seed.json")).start()
    private val context = RuntimeEnvironment.getApplication()
    private val managers = mutableListOf<AuthManager>()

    init {
        AuthManager.pollIntervalMs = 100
    }

    @After
    fun stop() {
        (managers + AuthManager.getInstance(context)).forEach { it.close() }
        server.stop()
    }

    private fun manager() = AuthManager(context).also { managers += it }

    private fun signIn(manager: AuthManager, email: String) = server.signIn(manager, email)

    @Test
    fun newUserSignsInEndToEnd() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The URL is entered with a trailing slash, but the link checked below has none after the
        // base URL, so the test expects the slash to be dropped.
        login.requireViewById<TextInputEditText>(R.id.serverUrlInput).setText(server.baseUrl + "/")
        login.requireViewById<View>(R.id.continueButton).performClick()
        val started = shadowOf(login).nextStartedActivity
        assertEquals(SignInCodeActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(SignInCodeActivity::class.java, started).setup().get()
        waitFor { activity.binding.digit8.text.isNotEmpty() }
        // StubServer issues codes as two groups of four joined by a dash; without the dash, the
        // eight characters match the eight digit views one each.
        val code = activity.code!!.replace("-", "")
        val b = activity.binding
        assertEquals(code, listOf(b.digit1, b.digit2, b.digit3, b.digit4, b.digit5, b.digit6, b.digit7, b.digit8).joinToString("") { it.text })
        // nextStartedActivity takes the browser intent off the queue, so the later peek sees only
        // what is started after the approval.
        assertEquals("${server.baseUrl}/auth/login/device?code=$code", shadowOf(activity).nextStartedActivity.dataString)

        server.approve(code, "dana@example.com")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals("dana@example.com", AuthManager.getInstance(context).activeAccount!!.email)

        // A fresh manager is expected to restore the account and organization from storage, not
        // from the instance that signed in.
        val restored = manager()
        runBlocking { restored.initialize() }
        assertEquals("dana@example.com", restored.accountState.value!!.email)
        assertEquals("home", restored.organizationState.value!!.orgId)
    }

    @Test
    fun emptyUrlIsRefusedOnTheField() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<View>(R.id.continueButton).performClick()
        assertNotNull(login.requireViewById<TextInputLayout>(R.id.serverUrlLayout).error)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun secondAccountIsAddedAndSwitchingMakesItActive() = runBlocking {
        val manager = manager()
        signIn(manager, "erin@example.com")
        val erin = manager.activeAccount!!.id
        signIn(manager, "frank@example.com")
        assertEquals(listOf("erin@example.com", "frank@example.com"), manager.accounts.map { it.email })
        assertEquals("frank@example.com", manager.accountState.value!!.email)
        manager.switchAccount(erin)
        assertEquals("erin@example.com", manager.accountState.value!!.email)
        assertEquals(erin, manager().activeAccount!!.id)
    }

    @Test
    fun logoutReturnsFalseOnlyWhenNoAccountIsLeft() = runBlocking {
        val manager = manager()
        signIn(manager, "erin@example.com")
        signIn(manager, "frank@example.com")
        // Logout returns true while another account is left and makes the earlier account active.
        // The last logout returns false, clears authState and leaves nothing stored.
        assertTrue(manager.logout())
        assertEquals("erin@example.com", manager.accountState.value!!.email)
        assertFalse(manager.logout())
        assertFalse(manager.authState.value)
        assertTrue(manager().accounts.isEmpty())
    }

    @Test
    fun expiredSessionAndRefusedCodeAreReported() {
        val manager = manager()
        signIn(manager, "gina@example.com")
        // After this post, StubServer marks the session expired and answers 401 to it; post()
        // takes a body, hence the empty one.
        assertEquals(200, server.post("/stub/expire?token=" + manager.activeAccount!!.token, ByteArray(0).toRequestBody()))
        runBlocking { manager.initialize() }
        assertTrue(manager.sessionExpired.value)

        manager.beginSignIn(server.baseUrl)
        // No code is pending here, because the sign-in above removed its code when the token was
        // handed out. StubServer therefore answers 404, and the test expects that message in
        // signInError.
        assertFalse(runBlocking { manager.awaitSignIn("NONE-NONE") })
        assertEquals("Sign in failed: Device code expired or not found", manager.signInError.value)
    }
}
