package api.model;

import g5.a_2;

public final class SocketStatusResponseCompanion {

    public SocketStatusResponseCompanion() {
    }

    /**
     * Always returns the one shared serializer instance rather than building a new one.
     */
    public final a_2 serializer() {
        return SocketStatusResponseSerializer.INSTANCE;
    }
}
