/*
 * Carries the single name for an OLM creation request, with equality, hashing and text output on
 * that name. The int-first constructor serves deserialization: it takes a mask of seen fields and
 * fails when name was not among them.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Request to create a new OLM
 */
public final class CreateOlmRequest {
    public static final CreateOlmRequestCompanion Companion = new CreateOlmRequestCompanion();

    public final String name;

    /**
     * Bit value 1 must be set; seen = 0 throws the missing-field error using the serializer's
     * descriptor, so the throw null below is never reached.
     */
    public CreateOlmRequest(int seen, String name) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, CreateOlmRequestSerializer.descriptor);
            throw null;
        }
        this.name = name;
    }

    /**
     * Rejects a null name before assignment.
     */
    public CreateOlmRequest(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateOlmRequest)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, ((CreateOlmRequest) obj).name);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CreateOlmRequest(name=" + this.name + ")";
    }
}
