/*
 * Returns the shared SocketStatusResponseSerializer instance used to encode and decode
 * SocketStatusResponse.
 */
package api.model;

import kotlinx.serialization.KSerializer;


public final class SocketStatusResponseCompanion {

    public SocketStatusResponseCompanion() {
    }

    public final KSerializer serializer() {
        return SocketStatusResponseSerializer.INSTANCE;
    }
}
