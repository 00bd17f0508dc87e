/*
 * Gives callers the shared UpdateMetadataRequest serializer, as ApiClient.updateMetadata needs to
 * encode its request body.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class UpdateMetadataRequestCompanion {
    /**
     * Returns the one shared UpdateMetadataRequestSerializer instance on every call.
     */
    public final KSerializer serializer() {
        return UpdateMetadataRequestSerializer.INSTANCE;
    }
}
