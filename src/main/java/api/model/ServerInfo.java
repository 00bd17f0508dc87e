/*
 * Holds server details: version and build strings, two validity flags and an optional license-type
 * string. ServerInfoSerializer builds instances through the bitmask constructor. That constructor
 * rejects input lacking any of the first four elements and nulls the fifth when it is absent.
 * equals, hashCode and toString cover all five fields, and the last two hand part of their work to
 * HashStringHelper.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashStringHelper;

public final class ServerInfo {

    public static final ServerInfoCompanion Companion = new ServerInfoCompanion();

    public final String version;
    public final boolean supporterStatusValid;
    public final String build;

    public final boolean enterpriseLicenseValid;

    public final String enterpriseLicenseType;

    /**
     * For seen = 23 (binary 10111), the masked value is 7, not 15, so the missing-field exception
     * fires for enterpriseLicenseValid. For seen = 15, construction succeeds with
     * enterpriseLicenseType null.
     */
    public ServerInfo(int seen, String version, boolean supporterStatusValid, String build, boolean enterpriseLicenseValid, String enterpriseLicenseType) {
        // the first four elements are required
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, ServerInfoSerializer.descriptor);
            // Not reached, since throwMissingFieldException throws. The statement lets the final
            // fields count as definitely assigned.
            throw null;
        }
        this.version = version;
        this.supporterStatusValid = supporterStatusValid;
        this.build = build;
        this.enterpriseLicenseValid = enterpriseLicenseValid;
        // Bit 16 controls only the optional license type, and the early return leaves it null.
        if ((seen & 16) == 0) {
            this.enterpriseLicenseType = null;
            return;
        }

        this.enterpriseLicenseType = enterpriseLicenseType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ServerInfo)) {
            return false;
        }

        ServerInfo other = (ServerInfo) o;

        if (!Intrinsics.areEqual(this.version, other.version)) {
            return false;
        }
        if (this.supporterStatusValid != other.supporterStatusValid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.build, other.build)) {
            return false;
        }
        if (this.enterpriseLicenseValid != other.enterpriseLicenseValid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enterpriseLicenseType, other.enterpriseLicenseType)) {
            return false;
        }
        return true;
    }

    /**
     * version is hashed without a null check, while a null license type counts as 0. The boolean
     * fields use Boolean.hashCode, giving 1231 for true and 1237 for false.
     */
    @Override
    public final int hashCode() {
        int versionHash = this.version.hashCode();
        int supporterHash = Boolean.hashCode(this.supporterStatusValid);
        int combined = HashStringHelper.combineHash(this.build, (versionHash * 31 + supporterHash) * 31, 31);
        int licenseValidHash = Boolean.hashCode(this.enterpriseLicenseValid);
        String licenseType = this.enterpriseLicenseType;
        int licenseTypeHash = 0;
        if (licenseType != null) {
            licenseTypeHash = licenseType.hashCode();
        }
        return (combined + licenseValidHash) * 31 + licenseTypeHash;
    }

    @Override
    public final String toString() {
        // The builder, the license type and the closing text are passed to
        // HashStringHelper.appendAndFinish, which produces the returned string.
        StringBuilder builder = new StringBuilder("ServerInfo(version=").append(this.version).append(", supporterStatusValid=")
        .append(this.supporterStatusValid).append(", build=").append(this.build).append(", enterpriseLicenseValid=")
        .append(this.enterpriseLicenseValid).append(", enterpriseLicenseType=");
        return HashStringHelper.appendAndFinish(builder, this.enterpriseLicenseType, ")");
    }
}
