/*
 * Hands out the single serializer instance for CheckOrgUserAccessResponse.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class CheckOrgUserAccessResponseCompanion {

    public final KSerializer serializer() {
        return CheckOrgUserAccessResponseSerializer.INSTANCE;
    }
}
