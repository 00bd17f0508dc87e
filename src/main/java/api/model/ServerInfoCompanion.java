/*
 * Returns the single shared ServerInfoSerializer instance on every call.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class ServerInfoCompanion {
    public final KSerializer serializer() {
        return ServerInfoSerializer.INSTANCE;
    }
}
