/*
 * Each switch change launches its own coroutine in the activity's lifecycleScope, so the work is
 * cancelled with the activity; the new checked value goes to TunnelToggleAction.
 */
package app.signin

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.quavomex.Quavomex.MainActivity

/**
 * The connect switch's listener: kind 1 (the person's toggle) runs TunnelToggleAction.toggle, with its
 * checks on sign-in; kind 2 (attached after a refused request) runs syncToggle.
 */
class CheckedChangeListener(private val activity: MainActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        activity.lifecycleScope.launch {
            val action = TunnelToggleAction(activity, checked)
            // Any kind other than 1 runs syncToggle.
            if (kind == 1) action.toggle() else action.syncToggle()
        }
    }
}
