/*
 * Gives callers the single shared DeviceAuthStartRequestSerializer instance for
 * DeviceAuthStartRequest.
 */
package api.model;

import kotlinx.serialization.KSerializer;


public final class DeviceAuthStartRequestCompanion {

    public DeviceAuthStartRequestCompanion() {
    }

    public final KSerializer serializer() {
        return DeviceAuthStartRequestSerializer.INSTANCE;
    }
}
