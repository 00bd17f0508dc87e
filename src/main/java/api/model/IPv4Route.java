/*
 * Describes one IPv4 route: a required destination plus an optional subnet mask, gateway and
 * default flag, each null when absent. The only constructor takes a bit mask of seen fields from
 * deserialization. Bit value 1 must be set or it throws, and bit values 2, 4 and 8 decide whether
 * the mask, gateway and flag keep the passed values or become null. Equality, hashing and text
 * output cover all four fields.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class IPv4Route {
    public static final IPv4RouteCompanion Companion = new IPv4RouteCompanion();
    public final String destinationAddress;

    public final Boolean isDefault;

    public final String subnetMask;

    public final String gatewayAddress;

    public IPv4Route(int seen, String destinationAddress, String subnetMask, String gatewayAddress, Boolean isDefault) {
        // Example: seen = 5 keeps destination and gateway, while subnetMask and isDefault become
        // null even if values were passed.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, IPv4RouteSerializer.descriptor);
            throw null;
        }
        this.destinationAddress = destinationAddress;
        if ((seen & 2) == 0) {
            this.subnetMask = null;
        } else {
            this.subnetMask = subnetMask;
        }
        if ((seen & 4) == 0) {
            this.gatewayAddress = null;
        } else {
            this.gatewayAddress = gatewayAddress;
        }
        if ((seen & 8) == 0) {
            this.isDefault = null;
        } else {
            this.isDefault = isDefault;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IPv4Route)) {
            return false;
        }
        IPv4Route route = (IPv4Route) other;
        return Intrinsics.areEqual(this.destinationAddress, route.destinationAddress) && Intrinsics.areEqual(this.subnetMask, route.subnetMask) && Intrinsics.areEqual(this.gatewayAddress, route.gatewayAddress) && Intrinsics.areEqual(this.isDefault, route.isDefault);
    }

    @Override
    public int hashCode() {
        // Fields are combined in the order destination, mask, gateway, flag, each step multiplying
        // by 31, with 0 for a null field; with all three optional fields null the result is
        // destination hash * 31 * 31 * 31.
        int hashCode = this.destinationAddress.hashCode() * 31;
        String subnetMask = this.subnetMask;
        int hashCode2 = (hashCode + (subnetMask == null ? 0 : subnetMask.hashCode())) * 31;
        String gatewayAddress = this.gatewayAddress;
        int hashCode3 = (hashCode2 + (gatewayAddress == null ? 0 : gatewayAddress.hashCode())) * 31;
        Boolean isDefault = this.isDefault;
        return hashCode3 + (isDefault != null ? isDefault.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "IPv4Route(destinationAddress=" + this.destinationAddress + ", subnetMask=" + this.subnetMask + ", gatewayAddress=" + this.gatewayAddress + ", isDefault=" + this.isDefault + ")";
    }
}
