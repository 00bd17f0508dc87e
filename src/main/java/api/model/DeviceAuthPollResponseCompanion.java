package api.model;

public final class DeviceAuthPollResponseCompanion {
    /**
     * Returns the one shared serializer instance; none is created per call.
     */
    public final g5.a_2 serializer() {
        return DeviceAuthPollResponseSerializer.instance;
    }
}
