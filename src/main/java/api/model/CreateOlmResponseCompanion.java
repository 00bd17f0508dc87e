/*
 * serializer() returns the single CreateOlmResponseSerializer instance for CreateOlmResponse.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class CreateOlmResponseCompanion {
    public final KSerializer serializer() {
        return CreateOlmResponseSerializer.INSTANCE;
    }
}
