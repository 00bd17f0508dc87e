/*
 * Returns the shared FingerprintSerializer instance for callers that go through Fingerprint's
 * companion.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class FingerprintCompanion {

    public final KSerializer serializer() {
        return FingerprintSerializer.INSTANCE;
    }
}
