/*
 * Holds the result of an organization user access check: a required allowed flag plus an optional
 * error text and optional policies. Instances come from a constructor that takes a seen-field mask
 * from the serializer. equals, hashCode and toString each cover all three fields by value.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;


public final class CheckOrgUserAccessResponse {
    public static final CheckOrgUserAccessResponseCompanion Companion = new CheckOrgUserAccessResponseCompanion();

    public final boolean allowed;

    public final String error;

    public final OrgAccessPolicies policies;

    /**
     * In seenMask, bit 0 marks allowed, bit 1 marks error and bit 2 marks policies. Without bit 0,
     * construction never completes: if throwMissingFieldException returns, "throw null" raises a NullPointerException.
     */
    public CheckOrgUserAccessResponse(int seenMask, boolean allowed, String error, OrgAccessPolicies orgAccessPolicies) {
        // "allowed" is required; the other fields are optional
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, CheckOrgUserAccessResponseSerializer.descriptor);
            throw null;
        }
        this.allowed = allowed;
        // An argument is kept only when its bit is set. For example, mask 1 leaves error and
        // policies null even if non-null values were passed, while mask 5 keeps policies and nulls
        // error.
        if ((seenMask & 2) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
        if ((seenMask & 4) == 0) {
            this.policies = null;
        } else {
            this.policies = orgAccessPolicies;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckOrgUserAccessResponse)) {
            return false;
        }
        CheckOrgUserAccessResponse checkOrgUserAccessResponse = (CheckOrgUserAccessResponse) obj;
        if (this.allowed != checkOrgUserAccessResponse.allowed) {
            return false;
        }
        // areEqual counts two nulls as equal, so two responses that both lack an error still
        // match.
        if (!Intrinsics.areEqual(this.error, checkOrgUserAccessResponse.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.policies, checkOrgUserAccessResponse.policies)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (hash(allowed) * 31 + hash(error)) * 31 + hash(policies), where a null field
        // contributes 0.
        int hashCode = Boolean.hashCode(this.allowed) * 31;
        String errorValue = this.error;
        int hashCode2 = (hashCode + (errorValue == null ? 0 : errorValue.hashCode())) * 31;
        OrgAccessPolicies orgAccessPolicies = this.policies;
        return hashCode2 + (orgAccessPolicies != null ? orgAccessPolicies.hashCode() : 0);
    }

    public final String toString() {
        return "CheckOrgUserAccessResponse(allowed=" + this.allowed + ", error=" + this.error + ", policies=" + this.policies + ")";
    }
}
