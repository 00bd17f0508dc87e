/*
 * Returns the single shared ConfigSerializer instance on every call.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class ConfigCompanion {

    public final KSerializer serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
