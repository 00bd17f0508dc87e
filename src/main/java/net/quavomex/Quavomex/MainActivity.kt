package net.quavomex.Quavomex

import androidx.appcompat.app.AppCompatActivity

/** The main screen; for now only the target of a finished sign-in (the main-screen issue fills it). */
class MainActivity : AppCompatActivity() {
    companion object {
        const val INIT_TRIGGER = 0
    }
}
