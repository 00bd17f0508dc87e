/*
 * Returns the shared OrganizationSerializer instance on every call.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class OrganizationCompanion {
    public final KSerializer serializer() {
        return OrganizationSerializer.INSTANCE;
    }
}
