/*
 * Request body for starting device sign-in. It is built either directly or from decoded input
 * together with a bitmask of the fields present.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Body of the device sign-in start: applicationName is required, deviceName may be null.
 */
public final class DeviceAuthStartRequest {
    public static final DeviceAuthStartRequestCompanion Companion = new DeviceAuthStartRequestCompanion();

    public final String applicationName;
    public final String deviceName;

    /**
     * Bit 0 marks applicationName and bit 1 marks deviceName. For example, seen = 2 fails the
     * required check (2 & 1 = 0) and throws the missing-field exception, while seen = 1 leaves
     * deviceName null.
     */
    public DeviceAuthStartRequest(int seen, String applicationName, String deviceName) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DeviceAuthStartRequestSerializer.descriptor);
            throw null;
        }
        this.applicationName = applicationName;
        this.deviceName = (seen & 2) == 0 ? null : deviceName;
    }

    /**
     * Only applicationName is null-checked, so deviceName may be null.
     */
    public DeviceAuthStartRequest(String applicationName, String deviceName) {
        Intrinsics.checkNotNullParameter(applicationName, "applicationName");
        this.applicationName = applicationName;
        this.deviceName = deviceName;
    }
}
