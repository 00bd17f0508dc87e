package api.model;

import a0.c_2;
import k5.l_2;
import kotlin.internal.g_2;

/**
 * Device description with nine string fields, compared and hashed by value.
 */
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
     * Mask 511 is nine bits, one per field. Any cleared bit stops construction via l_2.d, or via
     * "throw null" if that call returns.
     */
    public Fingerprint(int seenMask, String username, String hostname, String platform, String osVersion, String kernelVersion, String arch, String deviceModel, String serialNumber, String platformFingerprint) {
        // All nine fields are required
        if (511 != (seenMask & 511)) {
            l_2.d(seenMask, 511, FingerprintSerializer.descriptor);
            throw null;
        }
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
     * strings and platform to "android". kernelVersion is checked by g_2.e under that name.
     */
    public Fingerprint(String osVersion, String kernelVersion, String arch, String deviceModel, String platformFingerprint) {
        g_2.e(kernelVersion, "kernelVersion");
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
        if (!g_2.a(this.username, fingerprint.username)) {
            return false;
        }
        if (!g_2.a(this.hostname, fingerprint.hostname)) {
            return false;
        }
        if (!g_2.a(this.platform, fingerprint.platform)) {
            return false;
        }
        if (!g_2.a(this.osVersion, fingerprint.osVersion)) {
            return false;
        }
        if (!g_2.a(this.kernelVersion, fingerprint.kernelVersion)) {
            return false;
        }
        if (!g_2.a(this.arch, fingerprint.arch)) {
            return false;
        }
        if (!g_2.a(this.deviceModel, fingerprint.deviceModel)) {
            return false;
        }
        if (!g_2.a(this.serialNumber, fingerprint.serialNumber)) {
            return false;
        }
        if (!g_2.a(this.platformFingerprint, fingerprint.platformFingerprint)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields from username through serialNumber, each step times 31, then adds the
        // platformFingerprint hash unmultiplied. Changing the order changes every hash value.
        return this.platformFingerprint.hashCode() + c_2.f(this.serialNumber, c_2.f(this.deviceModel, c_2.f(this.arch, c_2.f(this.kernelVersion, c_2.f(this.osVersion, c_2.f(this.platform, c_2.f(this.hostname, this.username.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Lists all nine fields in constructor order, including the fixed values set by the local
        // constructor.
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
        return c_2.k(sb, this.platformFingerprint, ")");
    }
}
