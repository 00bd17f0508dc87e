/*
 * Returns the shared OlmErrorSerializer instance for callers that go through OlmError's companion.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class OlmErrorCompanion {

    public final KSerializer serializer() {
        return OlmErrorSerializer.INSTANCE;
    }
}
