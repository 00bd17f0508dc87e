/*
 * Holds the status string of the server's metadata reply; the decoder passes a seen-mask, and a
 * mask without bit 0, such as 0, throws the missing-field exception for status.
 */
package api.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class UpdateMetadataResponse {
    public static final UpdateMetadataResponseCompanion Companion = new UpdateMetadataResponseCompanion();

    public final String status;

    public UpdateMetadataResponse(int seen, String status) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, UpdateMetadataResponseSerializer.descriptor);
            throw null;
        }
        this.status = status;
    }
}
