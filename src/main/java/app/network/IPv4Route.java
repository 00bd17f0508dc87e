/*
 * Immutable holder for one IPv4 routing entry: destination, mask and gateway as strings, plus a
 * flag marking the default route.
 */
package app.network;

public final class IPv4Route {
    public final String destinationAddress;
    public final String subnetMask;
    public final String gatewayAddress;
    public final boolean isDefault;

    /**
     * Values are stored as given, with no parsing or validation, so null or malformed addresses
     * pass through unchanged.
     */
    public IPv4Route(String destinationAddress, String subnetMask, String gatewayAddress, boolean isDefault) {
        this.destinationAddress = destinationAddress;
        this.subnetMask = subnetMask;
        this.gatewayAddress = gatewayAddress;
        this.isDefault = isDefault;
    }

    public String toString() {
        return "IPv4Route{destinationAddress='" + this.destinationAddress + "', subnetMask='" + this.subnetMask + "', gatewayAddress='" + this.gatewayAddress + "', isDefault=" + this.isDefault + '}';
    }
}
