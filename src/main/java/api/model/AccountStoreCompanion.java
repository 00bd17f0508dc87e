/*
 * Returns the shared AccountStoreSerializer instance on every call.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class AccountStoreCompanion {
    public final KSerializer serializer() {
        return AccountStoreSerializer.INSTANCE;
    }
}
