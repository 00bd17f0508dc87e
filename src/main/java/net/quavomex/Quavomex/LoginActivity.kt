/*
 * On Continue the entered text goes through ApiClient.normalizeBaseUrl, and the result is passed
 * to SignInCodeActivity as an extra. This activity is not finished, so back returns to it.
 */
package net.quavomex.Quavomex

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import api.model.InvalidUrlException
import app.api.ApiClient
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** Asks for the server's URL; a usable one opens SignInCodeActivity for that server. */
class LoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val layout = requireViewById<TextInputLayout>(R.id.serverUrlLayout)
        val input = requireViewById<TextInputEditText>(R.id.serverUrlInput)
        requireViewById<View>(R.id.continueButton).setOnClickListener {
            val url = try {
                // A null Editable is passed as an empty string.
                ApiClient.normalizeBaseUrl(input.text?.toString().orEmpty())
            } catch (e: InvalidUrlException) {
                // Only InvalidUrlException is caught. The message goes on the field, and the click
                // starts nothing.
                layout.error = "Enter your server's URL"
                return@setOnClickListener
            }
            // Clears an earlier error once a URL is accepted.
            layout.error = null
            startActivity(Intent(this, SignInCodeActivity::class.java).putExtra(SignInCodeActivity.EXTRA_SERVER_URL, url))
        }
    }
}
