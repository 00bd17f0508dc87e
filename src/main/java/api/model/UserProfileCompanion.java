/*
 * Returns the shared UserProfileSerializer instance on every call.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class UserProfileCompanion {

    public final KSerializer serializer() {
        return UserProfileSerializer.INSTANCE;
    }
}
