/*
 * Handles clicks on the sign-in code screen. The action value chooses between going back (0),
 * copying the activity's current code to the clipboard (1) and resubmitting that code (any other
 * value).
 */
package app.signin

import android.view.View
import net.quavomex.Quavomex.SignInCodeActivity

class SignInCodeClickListener(
    val activity: SignInCodeActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.onBackPressed()
            // Does nothing when no code has been received yet.
            1 -> activity.code?.let { codeValue ->
                val clipboard =
                    activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(
                    android.content.ClipData.newPlainText(
                        "Sign In Code",
                        codeValue
                    )
                )
                android.widget.Toast.makeText(
                    activity,
                    "Code copied to clipboard",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // Clearing suppressed lets the device-code observer accept a new code again.
                activity.suppressed = false
                // Resubmits only when a code is held, but the suppressed flag is cleared either
                // way.
                activity.code?.let { activity.submitCode(it) }
            }
        }
    }
}
