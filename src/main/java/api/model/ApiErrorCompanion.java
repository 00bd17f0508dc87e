package api.model;

import g5.a_2;

public final class ApiErrorCompanion {
    /**
     * Returns the one shared ApiErrorSerializer instance on every call.
     */
    public final a_2 serializer() {
        return ApiErrorSerializer.INSTANCE;
    }
}
