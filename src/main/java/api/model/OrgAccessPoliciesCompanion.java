/*
 * Returns the shared OrgAccessPoliciesSerializer instance for callers that go through the
 * companion.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class OrgAccessPoliciesCompanion {

    public final KSerializer serializer() {
        return OrgAccessPoliciesSerializer.INSTANCE;
    }
}
