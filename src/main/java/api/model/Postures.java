/*
 * Value object of five device security flags. The five-argument constructor builds a value
 * directly and delegates with a full mask. The six-argument one takes the mask of decoded elements
 * from its serializer and refuses to build a value with any flag missing. equals, hashCode and
 * toString cover all five flags in declaration order.
 */
package api.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * Security posture of the device; all five flags are required when decoded.
 */
public final class Postures {
    public static final PosturesCompanion Companion = new PosturesCompanion();

    public final boolean autoUpdatesEnabled;
    public final boolean biometricsEnabled;
    public final boolean diskEncrypted;
    public final boolean firewallEnabled;
    public final boolean tpmAvailable;

    public Postures(int seen, boolean autoUpdatesEnabled, boolean biometricsEnabled, boolean diskEncrypted, boolean firewallEnabled, boolean tpmAvailable) {
        // 31 is bits 0 to 4. For example, seen 15 means element 4, tpmAvailable, was not present,
        // and that missing field is reported against PosturesSerializer's descriptor.
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, PosturesSerializer.descriptor);
            // Ends the branch; throwMissingFieldException itself always throws.
            throw null;
        }
        this.autoUpdatesEnabled = autoUpdatesEnabled;
        this.biometricsEnabled = biometricsEnabled;
        this.diskEncrypted = diskEncrypted;
        this.firewallEnabled = firewallEnabled;
        this.tpmAvailable = tpmAvailable;
    }

    public Postures(boolean autoUpdatesEnabled, boolean biometricsEnabled, boolean diskEncrypted, boolean firewallEnabled, boolean tpmAvailable) {
        // Passing 31 marks every element as present, so the check above always passes on this
        // path.
        this(31, autoUpdatesEnabled, biometricsEnabled, diskEncrypted, firewallEnabled, tpmAvailable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Postures)) {
            return false;
        }
        Postures other = (Postures) obj;
        return this.autoUpdatesEnabled == other.autoUpdatesEnabled && this.biometricsEnabled == other.biometricsEnabled && this.diskEncrypted == other.diskEncrypted && this.firewallEnabled == other.firewallEnabled && this.tpmAvailable == other.tpmAvailable;
    }

    @Override
    public final int hashCode() {
        // A standard fold with multiplier 31 over the same five fields that equals compares, which
        // keeps the two consistent.
        return (((Boolean.hashCode(this.autoUpdatesEnabled) * 31 + Boolean.hashCode(this.biometricsEnabled)) * 31 + Boolean.hashCode(this.diskEncrypted)) * 31 + Boolean.hashCode(this.firewallEnabled)) * 31 + Boolean.hashCode(this.tpmAvailable);
    }

    @Override
    public final String toString() {
        return "Postures(autoUpdatesEnabled=" + this.autoUpdatesEnabled + ", biometricsEnabled=" + this.biometricsEnabled + ", diskEncrypted=" + this.diskEncrypted + ", firewallEnabled=" + this.firewallEnabled + ", tpmAvailable=" + this.tpmAvailable + ")";
    }
}
