/*
 * Describes a device through nine string fields, from username to platformFingerprint. One
 * constructor is driven by a seen-field mask from the serializer. The other builds the local
 * device's record, filling the fields it cannot read with fixed values. equals compares all nine
 * fields by value. hashCode folds them in declaration order, with 31 as the factor. toString lists
 * them in the same order.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashStringHelper;


public final class Fingerprint {
    public static final FingerprintCompanion Companion = new FingerprintCompanion();

    public final String arch;

    public final String deviceModel;

    public final String hostname;

    public final String kernelVersion;

    public final String osVersion;

    public final String platform;

    public final String platformFingerprint;

    public final String serialNumber;

    public final String username;

    /**
     * Mask 511 is nine bits, one per field. Any cleared bit stops construction via throwMissingFieldException, or via
     * "throw null" if that call returns.
     */
    public Fingerprint(int seenMask, String username, String hostname, String platform, String osVersion, String kernelVersion, String arch, String deviceModel, String serialNumber, String platformFingerprint) {
        // All nine fields are required
        if (511 != (seenMask & 511)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 511, FingerprintSerializer.descriptor);
            throw null;
        }
        // In the mask constructor, every field is stored as given, with no null check on any
        // argument.
        this.username = username;
        this.hostname = hostname;
        this.platform = platform;
        this.osVersion = osVersion;
        this.kernelVersion = kernelVersion;
        this.arch = arch;
        this.deviceModel = deviceModel;
        this.serialNumber = serialNumber;
        this.platformFingerprint = platformFingerprint;
    }

    /**
     * Constructor for the local device. username, hostname and serialNumber are fixed to empty
     * strings and platform to "android". kernelVersion is checked by checkNotNullParameter under that name.
     */
    public Fingerprint(String osVersion, String kernelVersion, String arch, String deviceModel, String platformFingerprint) {
        // The other four parameters are stored without a check. A null platformFingerprint stored
        // here makes hashCode throw, because that method dereferences it directly.
        Intrinsics.checkNotNullParameter(kernelVersion, "kernelVersion");
        // Empty strings rather than null keep hashCode safe, because it calls username.hashCode()
        // directly. They also make every locally built fingerprint share the same username,
        // hostname and serialNumber.
        this.username = "";
        this.hostname = "";
        this.platform = "android";
        this.osVersion = osVersion;
        this.kernelVersion = kernelVersion;
        this.arch = arch;
        this.deviceModel = deviceModel;
        this.serialNumber = "";
        this.platformFingerprint = platformFingerprint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Fingerprint)) {
            return false;
        }
        Fingerprint fingerprint = (Fingerprint) obj;
        // Fields are compared null-safely in declaration order, and the first mismatch returns
        // false.
        if (!Intrinsics.areEqual(this.username, fingerprint.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostname, fingerprint.hostname)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.platform, fingerprint.platform)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.osVersion, fingerprint.osVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kernelVersion, fingerprint.kernelVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.arch, fingerprint.arch)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceModel, fingerprint.deviceModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialNumber, fingerprint.serialNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.platformFingerprint, fingerprint.platformFingerprint)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from username.hashCode() * 31 and passes hostname, platform, osVersion,
        // kernelVersion, arch, deviceModel and serialNumber, in that order, to combineHash with
        // 31. platformFingerprint's hash is added last, outside the chain. Reordering the fields
        // changes every hash value, and a null username or platformFingerprint throws
        // NullPointerException.
        return this.platformFingerprint.hashCode() + HashStringHelper.combineHash(this.serialNumber, HashStringHelper.combineHash(this.deviceModel, HashStringHelper.combineHash(this.arch, HashStringHelper.combineHash(this.kernelVersion, HashStringHelper.combineHash(this.osVersion, HashStringHelper.combineHash(this.platform, HashStringHelper.combineHash(this.hostname, this.username.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Fingerprint(username=");
        sb.append(this.username);
        sb.append(", hostname=");
        sb.append(this.hostname);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(", osVersion=");
        sb.append(this.osVersion);
        sb.append(", kernelVersion=");
        sb.append(this.kernelVersion);
        sb.append(", arch=");
        sb.append(this.arch);
        sb.append(", deviceModel=");
        sb.append(this.deviceModel);
        sb.append(", serialNumber=");
        sb.append(this.serialNumber);
        sb.append(", platformFingerprint=");
        // The last field and the closing parenthesis are handed to appendAndFinish instead of
        // being appended here.
        return HashStringHelper.appendAndFinish(sb, this.platformFingerprint, ")");
    }
}
