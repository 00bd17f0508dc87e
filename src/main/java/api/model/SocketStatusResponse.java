/*
 * Holds a status report for a socket connection: required connected and terminated flags, plus
 * optional status, tunnel IP, version, agent, a peer map, registration flag, org id, network
 * settings and error. Deserialization passes a presence mask to the constructor. The constructor
 * checks the two required bits and sets every optional field whose bit is clear to null. equals,
 * hashCode and toString each cover all eleven fields. $childSerializers supplies the map
 * serializer for peers.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import java.util.Map;

public final class SocketStatusResponse {
    public final String status;
    public final boolean connected;
    public final boolean terminated;
    public final String tunnelIP;
    public final String version;
    public final String agent;
    public final Map peers;
    public final Boolean registered;
    public final String orgId;
    public final NetworkSettings networkSettings;
    public final OlmError error;
    public static final SocketStatusResponseCompanion Companion = new SocketStatusResponseCompanion();
    public static final KSerializer[] $childSerializers;

    public SocketStatusResponse(int seen, String status, boolean connected, boolean terminated, String tunnelIP, String version, String agent, Map peers, Boolean registered, String orgId, NetworkSettings networkSettings, OlmError error) {
        // Only connected and terminated are required (mask 6). For example, seen 6 passes with
        // every optional field null. seen 5 fails, because 5 & 6 is 4 and connected is missing.
        if (6 != (seen & 6)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 6, SocketStatusResponseSerializer.descriptor);
            throw null;
        }

        // Bit 1 is status. Each optional field below follows the same rule, keeping its argument
        // only when its bit is set.
        if ((seen & 1) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }

        // The two required flags are stored without further checks, because the mask check above
        // has already confirmed both were decoded.
        this.connected = connected;
        this.terminated = terminated;

        // The remaining bits double for each field in declaration order: 8 tunnelIP, 16 version,
        // 32 agent, 64 peers, 128 registered, 256 orgId, 512 networkSettings and 1024 error. For
        // example, seen 70 (6 + 64) keeps only peers among the optional fields.
        if ((seen & 8) == 0) {
            this.tunnelIP = null;
        } else {
            this.tunnelIP = tunnelIP;
        }

        if ((seen & 16) == 0) {
            this.version = null;
        } else {
            this.version = version;
        }

        if ((seen & 32) == 0) {
            this.agent = null;
        } else {
            this.agent = agent;
        }

        if ((seen & 64) == 0) {
            this.peers = null;
        } else {
            this.peers = peers;
        }

        if ((seen & 128) == 0) {
            this.registered = null;
        } else {
            this.registered = registered;
        }

        if ((seen & 256) == 0) {
            this.orgId = null;
        } else {
            this.orgId = orgId;
        }

        if ((seen & 512) == 0) {
            this.networkSettings = null;
        } else {
            this.networkSettings = networkSettings;
        }

        // error is the last element, bit 1024. Both branches end the constructor here.
        if ((seen & 1024) == 0) {
            this.error = null;
            return;
        }
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SocketStatusResponse)) {
            return false;
        } else {
            SocketStatusResponse response = (SocketStatusResponse)other;
            // Fields are compared in declaration order, and the method returns false at the first
            // difference. Intrinsics.areEqual lets null optional fields match each other.
            if (!Intrinsics.areEqual(this.status, response.status)) {
                return false;
            } else if (this.connected != response.connected) {
                return false;
            } else if (this.terminated != response.terminated) {
                return false;
            } else if (!Intrinsics.areEqual(this.tunnelIP, response.tunnelIP)) {
                return false;
            } else if (!Intrinsics.areEqual(this.version, response.version)) {
                return false;
            } else if (!Intrinsics.areEqual(this.agent, response.agent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.peers, response.peers)) {
                return false;
            } else if (!Intrinsics.areEqual(this.registered, response.registered)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orgId, response.orgId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.networkSettings, response.networkSettings)) {
                return false;
            } else if (!Intrinsics.areEqual(this.error, response.error)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        String status = this.status;
        // The hash starts from status, with 0 when it is null, and each later field is added and
        // then multiplied by 31. So the field order here must match equals.
        int result = (status == null ? 0 : status.hashCode()) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the flags change the hash
        // even when all the optional fields are null.
        result = (Boolean.hashCode(connected) + result) * 31;
        result = (Boolean.hashCode(terminated) + result) * 31;
        String tunnelIP = this.tunnelIP;
        result = (result + (tunnelIP == null ? 0 : tunnelIP.hashCode())) * 31;
        String version = this.version;
        result = (result + (version == null ? 0 : version.hashCode())) * 31;
        String agent = this.agent;
        result = (result + (agent == null ? 0 : agent.hashCode())) * 31;
        Map peers = this.peers;
        // peers contributes Map.hashCode, which depends on the map's entries, so two maps with the
        // same entries give the same hash.
        result = (result + (peers == null ? 0 : peers.hashCode())) * 31;
        Boolean registered = this.registered;
        result = (result + (registered == null ? 0 : registered.hashCode())) * 31;
        String orgId = this.orgId;
        result = (result + (orgId == null ? 0 : orgId.hashCode())) * 31;
        NetworkSettings networkSettings = this.networkSettings;
        result = (result + (networkSettings == null ? 0 : networkSettings.hashCode())) * 31;
        OlmError error = this.error;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null optional fields print as null, which shows which elements were absent when decoded.
        return "SocketStatusResponse(status=" + status + ", connected=" + connected + ", terminated=" + terminated + ", tunnelIP=" + tunnelIP
                + ", version=" + version + ", agent=" + agent + ", peers=" + peers + ", registered=" + registered + ", orgId=" + orgId
                + ", networkSettings=" + networkSettings + ", error=" + error + ")";
    }

    static {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // $childSerializers is indexed by element position, so index 6 is peers. It gets a
        // LinkedHashMapSerializer with string keys and SocketPeerSerializer values, while the
        // other ten entries stay null.
        SocketPeerSerializer peerSerializer = SocketPeerSerializer.INSTANCE;
        KSerializer[] serializers = new KSerializer[11];
        serializers[0] = null;
        serializers[1] = null;
        serializers[2] = null;
        serializers[3] = null;
        serializers[4] = null;
        serializers[5] = null;
        serializers[6] = new LinkedHashMapSerializer(stringSerializer, peerSerializer);
        serializers[7] = null;
        serializers[8] = null;
        serializers[9] = null;
        serializers[10] = null;
        $childSerializers = serializers;
    }
}
