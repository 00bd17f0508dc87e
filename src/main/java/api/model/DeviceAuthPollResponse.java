/*
 * Holds the result of polling a device authorization: a required verified flag plus an optional
 * message and token. Deserialization fills it through the constructor, which gets a presence mask:
 * a clear bit 1 fails, and any optional field whose bit is clear is set to null. equals, hashCode
 * and toString each use the same three fields.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashStringHelper;

public final class DeviceAuthPollResponse {
    public final boolean verified;
    public final String message;
    public final String token;
    public static final DeviceAuthPollResponseCompanion Companion = new DeviceAuthPollResponseCompanion();

    public DeviceAuthPollResponse(int seen, String message, String token, boolean verified) {
        // Bit 1 marks verified as decoded. When it is clear, throwMissingFieldException reports
        // the fields missing against the serializer's descriptor, so the throw null after it is
        // not reached. For example, seen 5 (binary 101) passes, keeping verified and token and
        // leaving message null.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DeviceAuthPollResponseSerializer.descriptor);
            throw null;
        }
        this.verified = verified;
        if ((seen & 2) == 0) {
            this.message = null;
        } else {
            this.message = message;
        }
        if ((seen & 4) == 0) {
            this.token = null;
            return;
        }
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceAuthPollResponse)) {
            return false;
        }
        DeviceAuthPollResponse response = (DeviceAuthPollResponse) other;
        if (verified != response.verified) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two responses with no message still
        // compare equal.
        if (!Intrinsics.areEqual(message, response.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(token, response.token)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and a null field adds 0, so
        // equal objects hash alike as equals requires.
        int result = Boolean.hashCode(verified) * 31;
        String message = this.message;
        int withMessage = (result + (message == null ? 0 : message.hashCode())) * 31;
        String token = this.token;
        return withMessage + (token != null ? token.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return HashStringHelper.appendAndFinish(new StringBuilder("DeviceAuthPollResponse(verified=").append(verified).append(", message=").append(message)
                .append(", token="), token, ")");
    }
}
