package api.model;

import java.util.Map;

/**
 * Serializer for SocketStatusResponse with eleven elements at indices 0 to 10, in the order of the
 * calls below. a, b and c all rely on that order.
 */
public final class SocketStatusResponseSerializer implements k5.g_2 {
    public static final SocketStatusResponseSerializer instance;
    public static final k5.n_2 descriptor;

    static {
        SocketStatusResponseSerializer obj = new SocketStatusResponseSerializer();
        instance = obj;
        k5.n_2 serialDescriptor = new k5.n_2("net.quavomex.Quavomex.util.SocketStatusResponse", obj, 11);
        serialDescriptor.l("status", true);
        serialDescriptor.l("connected", false);
        serialDescriptor.l("terminated", false);
        serialDescriptor.l("tunnelIP", true);
        serialDescriptor.l("version", true);
        serialDescriptor.l("agent", true);
        serialDescriptor.l("peers", true);
        serialDescriptor.l("registered", true);
        serialDescriptor.l("orgId", true);
        serialDescriptor.l("networkSettings", true);
        serialDescriptor.l("error", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(m5.k_2 decoder) {
        r4.g_2.e(decoder, "decoder");
        k5.n_2 descriptor = SocketStatusResponseSerializer.descriptor;
        m5.k_2 composite = decoder.b(descriptor);
        g5.a_2[] childSerializers = SocketStatusResponse.childSerializers;
        boolean z = true;
        // connected and terminated are primitives that default to false when absent. Their bits (2
        // and 4) record whether they actually arrived.
        boolean connected = false;
        boolean terminated = false;
        // Element n sets bit 1 << n. Example: input with only connected, terminated and peers
        // gives 2 | 4 | 64 = 70, leaving every other field null.
        int bitMask = 0;
        String status = null;
        String tunnelIP = null;
        String version = null;
        String agent = null;
        Map peers = null;
        Boolean registered = null;
        String orgId = null;
        NetworkSettings networkSettings = null;
        OlmError error = null;
        while (z) {
            int index = composite.j(descriptor);
            switch (index) {
                case -1:
                    z = false;
                    break;
                case 0:
                    status = (String) composite.o(descriptor, 0, k5.q_2.a, status);
                    bitMask |= 1;
                    break;
                case 1:
                    connected = composite.g(descriptor, 1);
                    bitMask |= 2;
                    break;
                case 2:
                    terminated = composite.g(descriptor, 2);
                    bitMask |= 4;
                    break;
                case 3:
                    tunnelIP = (String) composite.o(descriptor, 3, k5.q_2.a, tunnelIP);
                    bitMask |= 8;
                    break;
                case 4:
                    version = (String) composite.o(descriptor, 4, k5.q_2.a, version);
                    bitMask |= 16;
                    break;
                case 5:
                    agent = (String) composite.o(descriptor, 5, k5.q_2.a, agent);
                    bitMask |= 32;
                    break;
                case 6:
                    // peers uses the map serializer at SocketStatusResponse.childSerializers[6];
                    // the same entry is used in b and c.
                    peers = (Map) composite.o(descriptor, 6, childSerializers[6], peers);
                    bitMask |= 64;
                    break;
                case 7:
                    registered = (Boolean) composite.o(descriptor, 7, k5.c_2.a, registered);
                    bitMask |= 128;
                    break;
                case 8:
                    orgId = (String) composite.o(descriptor, 8, k5.q_2.a, orgId);
                    bitMask |= 256;
                    break;
                case 9:
                    networkSettings = (NetworkSettings) composite.o(descriptor, 9, NetworkSettingsSerializer.instance, networkSettings);
                    bitMask |= 512;
                    break;
                case 10:
                    error = (OlmError) composite.o(descriptor, 10, OlmErrorSerializer.instance, error);
                    bitMask |= 1024;
                    break;
                default:
                    // Any index outside -1 to 10 is rejected by throwing.
                    throw new g5.d_2(index);
            }
        }
        composite.v(descriptor);
        // The constructor arguments follow index order, preceded by the mask.
        return new SocketStatusResponse(bitMask, status, connected, terminated, tunnelIP, version, agent, peers, registered, orgId, networkSettings, error);
    }

    @Override
    public final g5.a_2[] b() {
        g5.a_2[] childSerializers = SocketStatusResponse.childSerializers;
        k5.q_2 stringSerializer = k5.q_2.a;
        k5.c_2 booleanSerializer = k5.c_2.a;
        // One entry per index, in descriptor order. Only the two primitive booleans at indices 1
        // and 2 are used unwrapped.
        return new g5.a_2[]{b6.l_2.M(stringSerializer), booleanSerializer, booleanSerializer, b6.l_2.M(stringSerializer), b6.l_2.M(stringSerializer), b6.l_2.M(stringSerializer), b6.l_2.M(childSerializers[6]), b6.l_2.M(booleanSerializer), b6.l_2.M(stringSerializer), b6.l_2.M(NetworkSettingsSerializer.instance), b6.l_2.M(OlmErrorSerializer.instance)};
    }

    @Override
    public final void c(m5.l_2 encoder, Object value) {
        SocketStatusResponse result = (SocketStatusResponse) value;
        r4.g_2.e(result, "value");
        String status = result.status;
        k5.n_2 descriptor = SocketStatusResponseSerializer.descriptor;
        m5.l_2 compositeOutput = encoder.a(descriptor);
        g5.a_2[] childSerializers = SocketStatusResponse.childSerializers;
        // Each nullable field is written only when it is non-null or when o(descriptor) returns
        // true.
        if (compositeOutput.o(descriptor) || status != null) {
            compositeOutput.i(descriptor, 0, k5.q_2.a, status);
        }
        boolean connected = result.connected;
        OlmError error = result.error;
        NetworkSettings networkSettings = result.networkSettings;
        String orgId = result.orgId;
        Boolean registered = result.registered;
        Map peers = result.peers;
        String agent = result.agent;
        String version = result.version;
        String tunnelIP = result.tunnelIP;
        // connected and terminated are always written, since they cannot be null.
        compositeOutput.c(descriptor, 1, connected);
        compositeOutput.c(descriptor, 2, result.terminated);
        if (compositeOutput.o(descriptor) || tunnelIP != null) {
            compositeOutput.i(descriptor, 3, k5.q_2.a, tunnelIP);
        }
        if (compositeOutput.o(descriptor) || version != null) {
            compositeOutput.i(descriptor, 4, k5.q_2.a, version);
        }
        if (compositeOutput.o(descriptor) || agent != null) {
            compositeOutput.i(descriptor, 5, k5.q_2.a, agent);
        }
        if (compositeOutput.o(descriptor) || peers != null) {
            compositeOutput.i(descriptor, 6, childSerializers[6], peers);
        }
        if (compositeOutput.o(descriptor) || registered != null) {
            compositeOutput.i(descriptor, 7, k5.c_2.a, registered);
        }
        if (compositeOutput.o(descriptor) || orgId != null) {
            compositeOutput.i(descriptor, 8, k5.q_2.a, orgId);
        }
        if (compositeOutput.o(descriptor) || networkSettings != null) {
            compositeOutput.i(descriptor, 9, NetworkSettingsSerializer.instance, networkSettings);
        }
        if (compositeOutput.o(descriptor) || error != null) {
            compositeOutput.i(descriptor, 10, OlmErrorSerializer.instance, error);
        }
        compositeOutput.n(descriptor);
    }

    @Override
    public final g5.a_2[] d() {
        return k5.l_2.b;
    }

    @Override
    public final i5.d_2 e() {
        return descriptor;
    }
}
