/*
 * Turns emissions from the auth manager's flows into updates on the sign-in code screen. Kinds 0
 * and 1 both read the device code but behave differently. Kind 0 stores and shows only the first
 * code, and only while not suppressed. Kind 1 overwrites the stored code on each emission, fills
 * up to eight digit views and submits the first code it sees once, guarded by the activity's
 * submitted flag. Errors close the screen only when no device code is pending.
 */
package app.signin

import android.view.View
import net.quavomex.Quavomex.SignInCodeActivity

/**
 * kind picks the handler. 0 and 1 watch the device code, 2 watches completion, and any other value
 * shows an error.
 */
class SignInCodeObserver(
    val activity: SignInCodeActivity,
    val kind: Int
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A null code is ignored here, whereas kind 1 hides the code views.
            0 -> (value as String?)?.let { newCode ->
                if (activity.code == null && !activity.suppressed) {
                    activity.code = newCode
                    activity.showCode(newCode)
                }
            }

            1 -> {
                val codeValue = value as String?
                if (codeValue != null) {
                    activity.code = codeValue
                    activity.binding.instructionText.text = "Enter this code on the login page"
                    // Dashes are dropped, so "ABCD-EFGH" fills all eight views; characters past
                    // the eighth are not shown.
                    val digits = codeValue.replace("-", "").toCharArray()
                    val views = listOf(
                        activity.binding.digit1, activity.binding.digit2,
                        activity.binding.digit3, activity.binding.digit4,
                        activity.binding.digit5, activity.binding.digit6,
                        activity.binding.digit7, activity.binding.digit8
                    )
                    digits.forEachIndexed { i, digit ->
                        if (i < views.size) {
                            views[i].text = digit.toString()
                            views[i].visibility = View.VISIBLE
                        }
                    }
                    // The submit button shows only when more than four characters remain after
                    // removing dashes; "AB-CD" gives four and hides it.
                    activity.binding.submitButton.visibility = if (digits.size > 4) View.VISIBLE else View.GONE
                    activity.binding.codeContainer.visibility = View.VISIBLE
                    activity.binding.hintText.visibility = View.VISIBLE
                    activity.binding.waitingIndicator.visibility = View.VISIBLE
                    activity.binding.cancelButton.visibility = View.VISIBLE
                    if (!activity.submitted) {
                        activity.submitted = true
                        activity.submitCode(codeValue)
                    }
                } else {
                    activity.binding.codeContainer.visibility = View.GONE
                    activity.binding.hintText.visibility = View.GONE
                    activity.binding.waitingIndicator.visibility = View.GONE
                    activity.binding.cancelButton.visibility = View.GONE
                }
            }

            // A false emission is ignored.
            2 -> if (value as Boolean) {
                activity.onSignedIn()
            }

            else -> showErrorAndFinish(value as String?)
        }
    }

    // Shows the error and closes the screen after a short pause when no code is pending
    suspend fun showErrorAndFinish(value: String?) {
        // A null error does nothing, so clearing the error leaves the screen as it is.
        value?.let {
            android.widget.Toast.makeText(activity, it, android.widget.Toast.LENGTH_LONG).show()
            if (activity.authManager.deviceCode.value == null) {
                kotlinx.coroutines.delay(2000)
                activity.finish()
            }
        }
    }
}
