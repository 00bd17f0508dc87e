/*
 * Holds the olmId and secret from a creation response. Both must be present when it is built from
 * a field mask, and equality, hashing and toString all use both fields.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CreateOlmResponse {
    public static final CreateOlmResponseCompanion Companion = new CreateOlmResponseCompanion();
    public final String olmId;
    public final String secret;

    public CreateOlmResponse(int fieldMask, String olmId, String secret) {
        // Both fields are required; bits of fieldMask mark the fields that were present.
        if (3 != (fieldMask & 3)) {
            // Example: fieldMask 1 gives 1 & 3 = 1, not 3, so the helper throws
            // MissingFieldException for the element at bit value 2. The throw after it never runs
            // because the helper itself throws.
            PluginExceptionsKt.throwMissingFieldException(fieldMask, 3, CreateOlmResponseSerializer.descriptor);
            throw null;
        }
        this.olmId = olmId;
        this.secret = secret;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateOlmResponse)) {
            return false;
        }
        CreateOlmResponse other = (CreateOlmResponse) obj;
        if (!Intrinsics.areEqual(this.olmId, other.olmId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.secret, other.secret)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-based combination: olmId's hash times 31, plus secret's hash.
        return this.secret.hashCode() + (this.olmId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CreateOlmResponse(olmId=" + this.olmId + ", secret=" + this.secret + ")";
    }
}
