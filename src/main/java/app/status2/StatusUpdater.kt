/*
 * A collector that renders each SocketStatusResponse into the fragment's jsonText, and shows a
 * fixed placeholder while the value is null.
 */
package app.status2

import api.model.SocketStatusResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** Shows the tunnel's last status on the status-details screen as formatted JSON. */
class StatusUpdater(private val target: JsonStatusFragment) : FlowCollector<SocketStatusResponse?> {
    override suspend fun emit(value: SocketStatusResponse?) {
        target.jsonText.text = if (value == null) "No status yet" else json.encodeToString(serializer, value)
    }

    private companion object {
        /**
         * Shared by all instances, so this Json configuration is built only once. prettyPrint
         * spreads the output over indented lines for reading.
         */
        val json = Json { prettyPrint = true }
        /**
         * The cast gives the serializer the exact type that encodeToString takes for the
         * smart-cast non-null value.
         */
        @Suppress("UNCHECKED_CAST")
        val serializer = SocketStatusResponse.Companion.serializer() as KSerializer<SocketStatusResponse>
    }
}
