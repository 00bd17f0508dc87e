/*
 * Immutable holder for one IPv6 routing entry: destination and gateway as strings, the prefix
 * length as an int, and a default-route flag.
 */
package app.network;

public final class IPv6Route {
    public final String destinationAddress;
    public final int networkPrefixLength;
    public final String gatewayAddress;
    public final boolean isDefault;

    /**
     * Argument order differs from field order because the prefix length comes first. Swapping the
     * two String arguments still compiles and silently exchanges destination and gateway.
     */
    public IPv6Route(int networkPrefixLength, String destinationAddress, String gatewayAddress, boolean isDefault) {
        this.destinationAddress = destinationAddress;
        this.networkPrefixLength = networkPrefixLength;
        this.gatewayAddress = gatewayAddress;
        this.isDefault = isDefault;
    }

    public String toString() {
        return "IPv6Route{destinationAddress='" + this.destinationAddress + "', networkPrefixLength=" + this.networkPrefixLength + ", gatewayAddress='" + this.gatewayAddress + "', isDefault=" + this.isDefault + '}';
    }
}
