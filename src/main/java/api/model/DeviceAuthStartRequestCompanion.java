package api.model;

import g5.a_2;

public final class DeviceAuthStartRequestCompanion {

    public DeviceAuthStartRequestCompanion() {
    }

    public final a_2 serializer() {
        // Always returns the shared DeviceAuthStartRequestSerializer instance.
        return DeviceAuthStartRequestSerializer.INSTANCE;
    }
}
