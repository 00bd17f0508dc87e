package api.model;

public final class IPv6RouteCompanion {
    /**
     * Returns the one shared serializer instance; none is created per call.
     */
    public final g5.a_2 serializer() {
        return IPv6RouteSerializer.instance;
    }
}
