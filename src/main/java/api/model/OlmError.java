/*
 * Pairs an error code with its message, both filled by a serialization constructor that requires
 * each field, and compares them by value.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;


public final class OlmError {
    public static final OlmErrorCompanion Companion = new OlmErrorCompanion();

    public final String code;

    public final String message;

    public OlmError(int seenMask, String code, String message) {
        // Both fields are required
        if (3 != (seenMask & 3)) {
            // Bit 0 marks code and bit 1 marks message. For example, mask 1 gives 1 & 3 = 1, which
            // is not 3, so construction fails.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, OlmErrorSerializer.descriptor);
            throw null;
        }
        this.code = code;
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OlmError)) {
            return false;
        }
        OlmError olmError = (OlmError) obj;
        if (!Intrinsics.areEqual(this.code, olmError.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, olmError.message)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes code.hashCode() * 31 + message.hashCode(). Both fields are dereferenced
        // directly, so a null field throws NullPointerException here.
        return this.message.hashCode() + (this.code.hashCode() * 31);
    }

    public final String toString() {
        return "OlmError(code=" + this.code + ", message=" + this.message + ")";
    }
}
