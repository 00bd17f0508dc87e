package api.model;

/**
 * Serializer for DeviceAuthPollResponse: verified at index 0, message at 1, token at 2.
 */
public final class DeviceAuthPollResponseSerializer implements k5.g_2 {
    public static final DeviceAuthPollResponseSerializer instance;
    public static final k5.n_2 descriptor;

    static {
        DeviceAuthPollResponseSerializer obj = new DeviceAuthPollResponseSerializer();
        instance = obj;
        // The order of the calls below fixes the indices used by a and c, so reordering them
        // breaks both.
        k5.n_2 serialDescriptor = new k5.n_2("net.quavomex.Quavomex.util.DeviceAuthPollResponse", obj, 3);
        serialDescriptor.l("verified", false);
        serialDescriptor.l("message", true);
        serialDescriptor.l("token", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(m5.k_2 decoder) {
        r4.g_2.e(decoder, "decoder");
        k5.n_2 descriptor = DeviceAuthPollResponseSerializer.descriptor;
        m5.k_2 composite = decoder.b(descriptor);
        boolean z = true;
        int bitMask = 0;
        // verified starts as false. If it never arrives, bit 1 stays clear in the mask passed to
        // the constructor.
        boolean verified = false;
        String message = null;
        String token = null;
        while (z) {
            int index = composite.j(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // Any index other than -1, 0, 1 or 2 is rejected by throwing.
                            throw new g5.d_2(index);
                        }
                        token = (String) composite.o(descriptor, 2, k5.q_2.a, token);
                        bitMask |= 4;
                    } else {
                        message = (String) composite.o(descriptor, 1, k5.q_2.a, message);
                        bitMask |= 2;
                    }
                } else {
                    verified = composite.g(descriptor, 0);
                    bitMask |= 1;
                }
            } else {
                z = false;
            }
        }
        composite.v(descriptor);
        // The constructor takes message and token before verified, which differs from the index
        // order.
        return new DeviceAuthPollResponse(bitMask, message, token, verified);
    }

    @Override
    public final g5.a_2[] b() {
        k5.q_2 stringSerializer = k5.q_2.a;
        // Entries follow index order; only the verified boolean at index 0 is used unwrapped.
        return new g5.a_2[]{k5.c_2.a, b6.l_2.M(stringSerializer), b6.l_2.M(stringSerializer)};
    }

    @Override
    public final void c(m5.l_2 encoder, Object value) {
        DeviceAuthPollResponse result = (DeviceAuthPollResponse) value;
        r4.g_2.e(result, "value");
        k5.n_2 descriptor = DeviceAuthPollResponseSerializer.descriptor;
        m5.l_2 compositeOutput = encoder.a(descriptor);
        boolean z = result.verified;
        String token = result.token;
        String message = result.message;
        // verified is always written. message and token are written only when non-null or when
        // o(descriptor) returns true.
        compositeOutput.c(descriptor, 0, z);
        if (compositeOutput.o(descriptor) || message != null) {
            compositeOutput.i(descriptor, 1, k5.q_2.a, message);
        }
        if (compositeOutput.o(descriptor) || token != null) {
            compositeOutput.i(descriptor, 2, k5.q_2.a, token);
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
