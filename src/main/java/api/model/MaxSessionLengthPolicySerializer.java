package api.model;

/**
 * Serializer for MaxSessionLengthPolicy. All three fields are required, at indices 0 compliant, 1
 * maxSessionLengthHours, 2 sessionAgeHours.
 */
public final class MaxSessionLengthPolicySerializer implements k5.g_2 {
    public static final MaxSessionLengthPolicySerializer INSTANCE;
    public static final k5.n_2 descriptor;

    @Override
    public final g5.a_2[] b() {
        return new g5.a_2[]{k5.c_2.a, k5.h_2.a, k5.e_2.a};
    }

    @Override
    public final i5.d_2 e() {
        return descriptor;
    }

    @Override
    public final Object a(final m5.k_2 decoder) {
        k5.n_2 desc = descriptor;
        m5.k_2 composite = decoder.b(desc);
        // Bits 1, 2 and 4 record which fields were read. The whole mask goes to the policy
        // constructor.
        byte seen0 = 0;
        boolean compliant = false;
        int maxSessionLengthHours = 0;
        double sessionAgeHours = 0.0;
        boolean reading = true;

        while(reading) {
            int next = composite.j(desc);
            switch (next) {
            	case -1:
					reading = false;
					break;
				case 0:
					compliant = composite.g(desc, 0);
					seen0 = (byte)(seen0 | 1);
					break;
				case 1:
					maxSessionLengthHours = composite.l(desc, 1);
					seen0 = (byte)(seen0 | 2);
					break;
				case 2:
					sessionAgeHours = composite.i(desc, 2);
					seen0 = (byte)(seen0 | 4);
					break;
				default:
					// An unknown index aborts the decode with an exception carrying that index.
					throw new g5.d_2(next);
			}
		}

		composite.v(desc);
		return new MaxSessionLengthPolicy(seen0, compliant, maxSessionLengthHours, sessionAgeHours);
	}
	
	@Override
	public final void c(final m5.l_2 encoder, final Object value) {
		MaxSessionLengthPolicy policy = (MaxSessionLengthPolicy)value;
		k5.n_2 desc = descriptor;
		m5.l_2 composite = encoder.a(desc);
		composite.c(desc, 0, policy.compliant);
		int maxSessionLengthHours = policy.maxSessionLengthHours;
		// For each numeric field, the index call comes before the value call.
		composite.e(desc, 1);
		composite.f(maxSessionLengthHours);
		double sessionAgeHours = policy.sessionAgeHours;
		composite.e(desc, 2);
		composite.d(sessionAgeHours);
		composite.n(desc);
	}
	
	@Override
	public final g5.a_2[] d() {
		return k5.l_2.b;
    }

	static {
		// Descriptor entries are added in index order, because decode and encode address fields by
		// position 0..2.
		MaxSessionLengthPolicySerializer serializer = new MaxSessionLengthPolicySerializer();
		INSTANCE = serializer;
		k5.n_2 desc = new k5.n_2("net.quavomex.Quavomex.util.MaxSessionLengthPolicy", serializer, 3);
		desc.l("compliant", false);
		desc.l("maxSessionLengthHours", false);
		desc.l("sessionAgeHours", false);
		descriptor = desc;
	}
}
