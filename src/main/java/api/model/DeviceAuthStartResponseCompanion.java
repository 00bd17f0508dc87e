/*
 * Returns the single DeviceAuthStartResponseSerializer instance to callers that ask the companion
 * for it.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class DeviceAuthStartResponseCompanion {

    public final KSerializer serializer() {
        return DeviceAuthStartResponseSerializer.INSTANCE;
    }
}
