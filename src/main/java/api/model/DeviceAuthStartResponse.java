/*
 * Reply to starting device sign-in, built from decoded input together with a bitmask of the fields
 * present.
 */
package api.model;

/**
 * Reply to the device sign-in start: the code the user confirms in the browser and its lifetime.
 * Both may be absent.
 */
public final class DeviceAuthStartResponse {
    public static final DeviceAuthStartResponseCompanion Companion = new DeviceAuthStartResponseCompanion();

    public final String code;
    public final Integer expiresInSeconds;

    /**
     * No field is required. Bit 0 keeps code and bit 1 keeps expiresInSeconds, and any field whose
     * bit is clear becomes null.
     */
    public DeviceAuthStartResponse(int seen, String code, Integer expiresInSeconds) {
        this.code = (seen & 1) == 0 ? null : code;
        this.expiresInSeconds = (seen & 2) == 0 ? null : expiresInSeconds;
    }
}
