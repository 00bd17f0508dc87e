/*
 * Holds one peer entry with seven optional fields (siteId, name, connected, rtt, lastSeen,
 * endpoint and isRelay), each null when absent. The constructor copies only the arguments whose
 * presence bit is set, and SocketPeerCompanion hands out SocketPeerSerializer, which supplies that
 * mask. equals, hashCode and toString cover the seven fields in declaration order, so any new
 * field has to be added to each of them.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * All seven fields are optional, and bit n of fieldMask marks field n as read: siteId 1, name 2, connected
 * 4, rtt 8, lastSeen 16, endpoint 32, isRelay 64.
 */
public final class SocketPeer {
    public static final SocketPeerCompanion Companion = new SocketPeerCompanion();
    public final Integer siteId;
    public final String name;
    public final Boolean connected;
    public final Long rtt;
    public final String lastSeen;
    public final String endpoint;
    public final Boolean isRelay;

    public SocketPeer(int fieldMask, Integer siteId, String name, Boolean connected, Long rtt, String lastSeen, String endpoint, Boolean isRelay) {
        // A clear bit forces the field to null regardless of the argument. So fieldMask = 0 gives an
        // all-null peer, and fieldMask = 127 keeps every argument.
        if ((fieldMask & 1) == 0) {
            this.siteId = null;
        } else {
            this.siteId = siteId;
        }
        if ((fieldMask & 2) == 0) {
            this.name = null;
        } else {
            this.name = name;
        }
        if ((fieldMask & 4) == 0) {
            this.connected = null;
        } else {
            this.connected = connected;
        }
        if ((fieldMask & 8) == 0) {
            this.rtt = null;
        } else {
            this.rtt = rtt;
        }
        if ((fieldMask & 16) == 0) {
            this.lastSeen = null;
        } else {
            this.lastSeen = lastSeen;
        }
        if ((fieldMask & 32) == 0) {
            this.endpoint = null;
        } else {
            this.endpoint = endpoint;
        }
        if ((fieldMask & 64) == 0) {
            this.isRelay = null;
        } else {
            this.isRelay = isRelay;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocketPeer)) {
            return false;
        }
        SocketPeer other = (SocketPeer) obj;
        // Null-safe Intrinsics.areEqual compares boxed values by value. Two peers match when every
        // field is equal or both are null, and rtt, as a Long, compares numerically.
        if (!Intrinsics.areEqual(this.siteId, other.siteId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connected, other.connected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rtt, other.rtt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSeen, other.lastSeen)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endpoint, other.endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isRelay, other.isRelay)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each null field contributes 0, and the running sum is multiplied by 31 after every field
        // except the last.
        int nullHash = 0;
        Integer siteId = this.siteId;
        int hash = (siteId == null ? 0 : siteId.hashCode()) * 31;
        String peerName = this.name;
        int hash2 = (hash + (peerName == null ? 0 : peerName.hashCode())) * 31;
        Boolean connected = this.connected;
        int hash3 = (hash2 + (connected == null ? 0 : connected.hashCode())) * 31;
        Long rtt = this.rtt;
        int hash4 = (hash3 + (rtt == null ? 0 : rtt.hashCode())) * 31;
        String lastSeen = this.lastSeen;
        int hash5 = (hash4 + (lastSeen == null ? 0 : lastSeen.hashCode())) * 31;
        String endpoint = this.endpoint;
        int hash6 = (hash5 + (endpoint == null ? 0 : endpoint.hashCode())) * 31;
        Boolean isRelay = this.isRelay;
        // Example: with only siteId 1 set the hash is 1 * 31^6 = 887503681. With only isRelay true
        // it is Boolean.TRUE's hash, 1231. An all-null peer hashes to 0.
        return hash6 + (isRelay != null ? isRelay.hashCode() : nullHash);
    }

    @Override
    public final String toString() {
        // Null fields print as the word null, so an empty peer shows null for every field.
        return "SocketPeer(siteId=" + this.siteId + ", name=" + this.name + ", connected=" + this.connected + ", rtt=" + this.rtt + ", lastSeen=" + this.lastSeen + ", endpoint=" + this.endpoint + ", isRelay=" + this.isRelay + ")";
    }
}
