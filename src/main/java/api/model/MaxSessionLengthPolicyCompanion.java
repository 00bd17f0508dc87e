/*
 * Returns the shared MaxSessionLengthPolicySerializer instance used for MaxSessionLengthPolicy.
 */
package api.model;

import kotlinx.serialization.KSerializer;


public final class MaxSessionLengthPolicyCompanion {

   public final KSerializer serializer() {
        return MaxSessionLengthPolicySerializer.INSTANCE;
    }
}
