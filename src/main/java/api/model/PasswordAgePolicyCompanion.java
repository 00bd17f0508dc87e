/*
 * Returns the shared PasswordAgePolicySerializer instance used for PasswordAgePolicy.
 */
package api.model;

import kotlinx.serialization.KSerializer;


public final class PasswordAgePolicyCompanion {

public final KSerializer serializer() {
        return PasswordAgePolicySerializer.INSTANCE;
    }
}
