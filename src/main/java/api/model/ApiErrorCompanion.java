package api.model;

import kotlinx.serialization.KSerializer;

public final class ApiErrorCompanion {
    /**
     * Returns the one shared ApiErrorSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return ApiErrorSerializer.INSTANCE;
    }
}
