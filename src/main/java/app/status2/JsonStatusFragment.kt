/*
 * A dialog fragment that inflates the status layout and keeps its two TextViews in public fields
 * for the collectors to write into. It starts two TunnelFlowCollector jobs (kinds 0 and 1) and one
 * SessionStateObserver of kind 0. All three run on the view lifecycle's scope, so they stop when
 * the dialog's view is destroyed.
 */
package app.status2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.quavomex.Quavomex.MainActivity
import net.quavomex.Quavomex.R

/**
 * The status-details screen, a dialog over the main screen: the tunnel's state line and its last
 * status as formatted JSON, both live while it is shown; status errors are logged meanwhile.
 */
class JsonStatusFragment : AppCompatDialogFragment() {
    /**
     * Set in onViewCreated before any collector starts; reading either field earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stateText: TextView
    lateinit var jsonText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_json_status, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stateText = view.requireViewById(R.id.status_state)
        jsonText = view.requireViewById(R.id.status_json)
        // Without a tunnel view model there is nothing to show, so the dialog dismisses itself and
        // starts no collectors. MainActivity.openStatusDetails makes the same check before showing
        // it.
        val viewModel = (requireActivity() as MainActivity).tunnelManager.viewModel ?: return dismiss()
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { TunnelFlowCollector(0, viewModel, this@JsonStatusFragment)() }
        scope.launch { TunnelFlowCollector(1, viewModel, this@JsonStatusFragment)() }
        scope.launch { SessionStateObserver(0, viewModel).observe() }
    }
}
