/*
 * Carries a fingerprint and a postures value, both required when built from decoded input. The
 * bitmask constructor throws through the library's missing-field helper unless both bits are set.
 * equals, hashCode and toString cover both fields.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class UpdateMetadataRequest {

    public static final UpdateMetadataRequestCompanion Companion = new UpdateMetadataRequestCompanion();

    public final Fingerprint fingerprint;
    public final Postures postures;

    /**
     * Mask 3 covers bit 1 for fingerprint and bit 2 for postures. seen = 1 fails, and seen = 3
     * succeeds.
     */
    public UpdateMetadataRequest(int seen, Fingerprint fingerprint, Postures postures) {
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, UpdateMetadataRequestSerializer.descriptor);
            throw null;
        }
        this.fingerprint = fingerprint;
        this.postures = postures;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateMetadataRequest)) {
            return false;
        }

        UpdateMetadataRequest other = (UpdateMetadataRequest) o;

        if (!Intrinsics.areEqual(this.fingerprint, other.fingerprint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postures, other.postures)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are hashed without null checks. The result is the fingerprint hash times 31
        // plus the postures hash.
        int fingerprintHash = this.fingerprint.hashCode();
        return this.postures.hashCode() + fingerprintHash * 31;
    }

    @Override
    public final String toString() {
        return "UpdateMetadataRequest(fingerprint=" + this.fingerprint + ", postures=" + this.postures + ")";
    }

    /**
     * Stores both arguments directly, with no presence check.
     */
    public UpdateMetadataRequest(Fingerprint fingerprint, Postures postures) {
        this.fingerprint = fingerprint;
        this.postures = postures;
    }
}
