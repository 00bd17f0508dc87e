/*
 * serializer() returns IPv6RouteSerializer.INSTANCE, the shared serializer for IPv6Route.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class IPv6RouteCompanion {
    public final KSerializer serializer() {
        return IPv6RouteSerializer.INSTANCE;
    }
}
