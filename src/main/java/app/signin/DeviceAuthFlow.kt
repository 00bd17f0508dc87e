/*
 * Drives the device sign-in screen. It asks the API client for a device code, then publishes that
 * code and a web sign-in URL through the activity's auth manager. Each auth-manager flow is handed
 * to a SignInCodeObserver, whose kind number picks how emissions are handled. Each watch method
 * suspends while its flow is being collected. If starting fails, a toast is shown and the screen
 * closes.
 */
package app.signin

import android.os.Build
import android.util.Log
import kotlinx.coroutines.delay
import net.quavomex.Quavomex.SignInCodeActivity

class DeviceAuthFlow(
    private val activity: SignInCodeActivity
) {
    suspend fun startDeviceAuth() {
        val tag = activity.tag
        try {
            Log.i(tag, "Starting device auth flow with hostname: ${activity.hostname}")

            val response = activity.apiClient.requestDeviceAuth(
                applicationName = "Quavomex Android",
                deviceName = Build.MODEL,
                hostname = activity.hostname
            )
            val authManager = activity.authManager
            // pendingCode receives the raw code, including null, before the URL is built.
            authManager.pendingCode.value = response.code
            val code = response.code
            val authUrl = authManager.authUrl
            if (code != null) {
                // For example, a serverBase value S and code "AB12" give S +
                // "/auth/device-web-auth/AB12"; a null code clears the URL rather than building
                // one that ends in "null".
                authUrl.value = authManager.serverBase.value + "/auth/device-web-auth/" + code
            } else {
                authUrl.value = null
            }
        } catch (e: Exception) {
            Log.e(tag, "Device auth failed: ${e.message}", e)
            android.widget.Toast.makeText(activity, "Failed to start sign in: ${e.message}", android.widget.Toast.LENGTH_LONG).show()
            // Waits two seconds so the toast is seen before the screen finishes.
            delay(2000)
            activity.finish()
        }
    }

    suspend fun watchCode() {
        activity.authManager.deviceCode.collect(SignInCodeObserver(activity, 0))
    }

    suspend fun watchCodeDisplay() {
        activity.authManager.deviceCode.collect(SignInCodeObserver(activity, 1))
    }

    suspend fun watchSignedIn() {
        activity.authManager.signInCompleted.collect(SignInCodeObserver(activity, 2))
    }

    suspend fun watchError() {
        activity.authManager.signInError.collect(SignInCodeObserver(activity, 3))
    }

    suspend fun fetchAccountInfo() = activity.apiClient.fetchAccountInfo()
}
