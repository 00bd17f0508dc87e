/*
 * Returns the shared NetworkSettingsSerializer instance for callers that go through the companion.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class NetworkSettingsCompanion {

    public final KSerializer serializer() {
        return NetworkSettingsSerializer.INSTANCE;
    }
}
