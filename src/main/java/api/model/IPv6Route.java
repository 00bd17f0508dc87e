/*
 * Holds one IPv6 route as a value object: a required destination address plus an optional prefix
 * length, gateway address and default flag. The constructor takes a presence mask checked against
 * IPv6RouteSerializer's descriptor, rejects input that lacks the destination, and nulls every
 * optional field whose bit is clear. equals, hashCode and toString cover all four fields, so two
 * routes built from the same data compare equal.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class IPv6Route {
    public static final IPv6RouteCompanion Companion = new IPv6RouteCompanion();
    public final String destinationAddress;
    public final Integer networkPrefixLength;
    public final String gatewayAddress;
    public final Boolean isDefault;

    public IPv6Route(int fieldMask, String destinationAddress, Integer networkPrefixLength, String gatewayAddress, Boolean isDefault) {
        // Bits of fieldMask mark the fields that were present; only the destination is required.
        if (1 != (fieldMask & 1)) {
            // throwMissingFieldException reports the descriptor elements whose bits are unset. The
            // throw after it is never reached because the helper itself throws.
            PluginExceptionsKt.throwMissingFieldException(fieldMask, 1, IPv6RouteSerializer.descriptor);
            throw null;
        }
        this.destinationAddress = destinationAddress;
        // A field whose bit is clear becomes null even if a non-null argument is passed. Example:
        // fieldMask = 5 keeps the destination and gateway and nulls the prefix length and default flag.
        if ((fieldMask & 2) == 0) {
            this.networkPrefixLength = null;
        } else {
            this.networkPrefixLength = networkPrefixLength;
        }
        if ((fieldMask & 4) == 0) {
            this.gatewayAddress = null;
        } else {
            this.gatewayAddress = gatewayAddress;
        }
        if ((fieldMask & 8) == 0) {
            this.isDefault = null;
        } else {
            this.isDefault = isDefault;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IPv6Route)) {
            return false;
        }
        IPv6Route other = (IPv6Route) obj;
        // Fields are compared in declaration order with null-safe Intrinsics.areEqual, so two
        // routes with null gateways still match.
        if (!Intrinsics.areEqual(this.destinationAddress, other.destinationAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.networkPrefixLength, other.networkPrefixLength)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gatewayAddress, other.gatewayAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isDefault, other.isDefault)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The destination is hashed directly, as it is the one required field. Each null optional
        // field contributes 0 before the next multiply by 31.
        int hash = this.destinationAddress.hashCode() * 31;
        Integer prefixLength = this.networkPrefixLength;
        int hash2 = (hash + (prefixLength == null ? 0 : prefixLength.hashCode())) * 31;
        String gatewayAddress = this.gatewayAddress;
        int hash3 = (hash2 + (gatewayAddress == null ? 0 : gatewayAddress.hashCode())) * 31;
        Boolean isDefault = this.isDefault;
        return hash3 + (isDefault != null ? isDefault.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "IPv6Route(destinationAddress=" + this.destinationAddress + ", networkPrefixLength=" + this.networkPrefixLength + ", gatewayAddress=" + this.gatewayAddress + ", isDefault=" + this.isDefault + ")";
    }
}
