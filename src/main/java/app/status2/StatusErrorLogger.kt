/*
 * A stateless singleton collector. A null status, or one with no error, is ignored; otherwise a
 * warning with the error's code and message goes to logcat under the tag TunnelStatus.
 */
package app.status2

import android.util.Log
import api.model.SocketStatusResponse
import kotlinx.coroutines.flow.FlowCollector

/** Logs the error that a reported tunnel status carries (SessionStateObserver kind 0). */
object StatusErrorLogger : FlowCollector<SocketStatusResponse?> {
    override suspend fun emit(value: SocketStatusResponse?) {
        val error = value?.error ?: return
        Log.w("TunnelStatus", "Tunnel error ${error.code}: ${error.message}")
    }
}
