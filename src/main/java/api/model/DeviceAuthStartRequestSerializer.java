package api.model;

/**
 * Serializer for DeviceAuthStartRequest. applicationName (index 0) is required, and deviceName
 * (index 1) is optional, as marked in the static block.
 */
public final class DeviceAuthStartRequestSerializer implements k5.g_2 {
    public static final DeviceAuthStartRequestSerializer INSTANCE;
    public static final k5.n_2 descriptor;

    @Override
    public final g5.a_2[] b() {
        k5.q_2 stringSerializer = k5.q_2.a;
        g5.a_2[] serializers = new g5.a_2[]{stringSerializer, b6.l_2.M(stringSerializer)};
        return serializers;
    }

    @Override
    public final i5.d_2 e() {
        return descriptor;
    }

    @Override
    public final Object a(final m5.k_2 decoder) {
		k5.n_2 desc = descriptor;
		m5.k_2 composite = decoder.b(desc);
		// Bit 0 marks applicationName and bit 1 marks deviceName.
		byte seen0 = 0;
		String applicationName = null;
		String deviceName = null;
		boolean reading = true;
		
		while(reading) {
			int next = composite.j(desc);
			switch (next) {
				case -1:
					reading = false;
					break;
				case 0:
					applicationName = composite.s(desc, 0);
					seen0 = (byte)(seen0 | 1);
					break;
				case 1:
					// The current deviceName is passed in as the prior value for this element.
					deviceName = (String)composite.o(desc, 1, k5.q_2.a, deviceName);
					seen0 = (byte)(seen0 | 2);
					break;
				default:
					// An index other than 0 or 1 aborts decoding with that index.
					throw new g5.d_2(next);
			}
		}

		composite.v(desc);
		return new DeviceAuthStartRequest(seen0, applicationName, deviceName);
	}
	
	@Override
	public final void c(final m5.l_2 encoder, final Object value) {
		DeviceAuthStartRequest request = (DeviceAuthStartRequest)value;
		k5.n_2 desc = descriptor;
		m5.l_2 composite = encoder.a(desc);
		String applicationName = request.applicationName;
		String deviceName = request.deviceName;
		composite.m(desc, 0, applicationName);
		// the optional device name is written when it is set or when defaults are encoded
		if (composite.o(desc) || deviceName != null) {
			composite.i(desc, 1, k5.q_2.a, deviceName);
		}

		composite.n(desc);
	}
	
	@Override
	public final g5.a_2[] d() {
		return k5.l_2.b;
    }

	static {
		DeviceAuthStartRequestSerializer serializer = new DeviceAuthStartRequestSerializer();
		INSTANCE = serializer;
		k5.n_2 desc = new k5.n_2("net.quavomex.Quavomex.util.DeviceAuthStartRequest", serializer, 2);
		desc.l("applicationName", false);
		// Only deviceName is flagged true here, and it is the one field the encoder may leave out.
		desc.l("deviceName", true);
		descriptor = desc;
	}
}
