/*
 * Runs device-code sign-in. onCreate begins sign-in against the server URL from the intent and
 * binds to a custom-tabs browser service if there is one. It then launches DeviceAuthFlow's five
 * coroutines on the activity's lifecycle scope. showCode starts verifyCode for each new code,
 * submitCode opens the approval URL built from baseUrl, and onSignedIn opens MainActivity and
 * closes this screen. The three buttons share SignInCodeClickListener, told apart by the number
 * passed with it. verifyCode is a suspend function written as a state machine; its frame,
 * SignInContinuation, keeps the arguments across a suspension.
 */
package net.quavomex.Quavomex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.lifecycle.lifecycleScope
import api.model.AuthManager
import app.api.ApiClient
import app.signin.CustomTabsConnection
import app.signin.DeviceAuthFlow
import app.signin.SignInCodeClickListener
import app.signin.SignInContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Sign-in by device code to the server given as [EXTRA_SERVER_URL]: requests a code (DeviceAuthFlow),
 * shows it, opens the server's approval page in the browser and waits until the code is verified;
 * then goes on to MainActivity.
 */
class SignInCodeActivity : AppCompatActivity() {
    @JvmField var code: String? = null
    @JvmField var suppressed = false
    @JvmField var submitted = false
    @JvmField val tag = "SignInCodeActivity"
    @JvmField var hostname = ""
    @JvmField var tabSession: records.SessionRecord? = null
    lateinit var apiClient: ApiClient
    lateinit var authManager: AuthManager
    lateinit var baseUrl: String
    lateinit var binding: Binding
    /**
     * Created together with the activity; its appContext is set only when a custom-tabs browser is
     * found.
     */
    private val connection = CustomTabsConnection(this)
    /**
     * True only if bindService succeeded. onDestroy unbinds only then, because unbinding a
     * connection that was never bound throws.
     */
    private var tabsBound = false

    /** The views of activity_sign_in_code. */
    class Binding(activity: Activity) {
        val instructionText: TextView = activity.requireViewById(R.id.instructionText)
        val digit1: TextView = activity.requireViewById(R.id.digit1)
        val digit2: TextView = activity.requireViewById(R.id.digit2)
        val digit3: TextView = activity.requireViewById(R.id.digit3)
        val digit4: TextView = activity.requireViewById(R.id.digit4)
        val digit5: TextView = activity.requireViewById(R.id.digit5)
        val digit6: TextView = activity.requireViewById(R.id.digit6)
        val digit7: TextView = activity.requireViewById(R.id.digit7)
        val digit8: TextView = activity.requireViewById(R.id.digit8)
        val copyButton: View = activity.requireViewById(R.id.copyButton)
        val submitButton: View = activity.requireViewById(R.id.submitButton)
        val codeContainer: View = activity.requireViewById(R.id.codeContainer)
        val hintText: View = activity.requireViewById(R.id.hintText)
        val waitingIndicator: View = activity.requireViewById(R.id.waitingIndicator)
        val cancelButton: View = activity.requireViewById(R.id.cancelButton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_code)
        binding = Binding(this)
        binding.cancelButton.setOnClickListener(SignInCodeClickListener(this, 0))
        binding.copyButton.setOnClickListener(SignInCodeClickListener(this, 1))
        binding.submitButton.setOnClickListener(SignInCodeClickListener(this, 2))
        // Uses the device name the user set, or the model name when there is none.
        hostname = Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME) ?: Build.MODEL
        authManager = AuthManager.getInstance(this)
        // The !! makes a start without EXTRA_SERVER_URL fail here. The returned client supplies
        // baseUrl for the approval link.
        apiClient = authManager.beginSignIn(intent.getStringExtra(EXTRA_SERVER_URL)!!)
        baseUrl = apiClient.baseUrl
        // getPackageName returns a browser package that supports custom tabs, or null when there
        // is none. With null, nothing is bound, and submitCode still launches the URL.
        CustomTabsClient.getPackageName(this, null)?.let { pkg ->
            connection.appContext = applicationContext
            tabsBound = bindService(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(pkg), connection, Context.BIND_AUTO_CREATE)
        }
        val flow = DeviceAuthFlow(this)
        // Each watcher runs in its own coroutine on lifecycleScope, so all of them are cancelled
        // when the activity is destroyed.
        lifecycleScope.launch { flow.startDeviceAuth() }
        lifecycleScope.launch { flow.watchCode() }
        lifecycleScope.launch { flow.watchCodeDisplay() }
        lifecycleScope.launch { flow.watchSignedIn() }
        lifecycleScope.launch { flow.watchError() }
    }

    override fun onDestroy() {
        if (tabsBound) unbindService(connection)
        super.onDestroy()
    }

    /** A new device code to sign in with: waits, on this screen's scope, until the server verifies it. */
    fun showCode(code: String) {
        Log.i(tag, "Device code $code")
        // suspendCoroutineUninterceptedOrReturn passes the launched coroutine's continuation to
        // verifyCode. When verifyCode returns COROUTINE_SUSPENDED, the coroutine waits until that
        // continuation is resumed.
        lifecycleScope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { verifyCode(this@SignInCodeActivity, null, code, it) } }
    }

    /** Opens the server's approval page for [code] in the browser. */
    fun submitCode(code: String) {
        // Dashes are stripped, so a code shown as ABCD-EFGH is sent as code=ABCDEFGH after the
        // base URL.
        val url = baseUrl + "/auth/login/device?code=" + code.replace("-", "")
        CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
    }

    fun onSignedIn() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes this screen, so Back from MainActivity does not return to it.
        finish()
    }

    companion object {
        const val EXTRA_SERVER_URL = "serverUrl"

        /**
         * Waits until [code] is verified: AuthManager polls it, then stores the account and sets
         * signInCompleted (which leads to onSignedIn), or sets signInError. Returns whether it was
         * verified. Written out by hand: re-entered by SignInContinuation with null arguments.
         */
        @JvmStatic
        fun verifyCode(activity: SignInCodeActivity, email: String?, code: String?, cont: Continuation<Any?>): Any? {
            // A SignInContinuation with the sign bit of label set means re-entry: the frame is
            // reused and the bit is cleared before label is read. Any other continuation is
            // wrapped in a new frame.
            val frame = if (cont is SignInContinuation && cont.label and Int.MIN_VALUE != 0) {
                cont.also { it.label -= Int.MIN_VALUE }
            } else SignInContinuation(activity, cont)
            // On re-entry, result holds what the wait resumed the frame with.
            var result = frame.result
            if (frame.label == 0) {
                // The arguments are saved in the frame because a re-entry passes null for them.
                frame.owner = activity
                frame.email = email
                frame.code = code
                frame.label = 1
                val wait: suspend () -> Any? = { activity.authManager.awaitSignIn(code!!) }
                // The wait is started with frame as its continuation, so when it completes,
                // control comes back into verifyCode with label 1.
                result = wait.startCoroutineUninterceptedOrReturn(frame)
                if (result === COROUTINE_SUSPENDED) return result
            } else if (frame.label != 1) {
                // Label is only ever 0 or 1 here.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A resumed result is the value, or a failure that getOrThrow rethrows.
            val verified = Result.success(result).getOrThrow()
            // Reads owner and code from the frame, which holds them on both the direct path and
            // the resumed path.
            Log.i(frame.owner.tag, "Code ${frame.code} verified: $verified")
            return verified
        }
    }
}
