/*
 * Returns the shared PosturesSerializer instance for callers that go through the Postures
 * companion.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class PosturesCompanion {

    public final KSerializer serializer() {
        return PosturesSerializer.INSTANCE;
    }
}
