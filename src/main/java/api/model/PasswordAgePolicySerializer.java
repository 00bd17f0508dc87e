package api.model;

/**
 * Serializer for PasswordAgePolicy. It has three required fields at fixed indices: 0 compliant, 1
 * maxPasswordAgeDays, 2 passwordAgeDays.
 */
public final class PasswordAgePolicySerializer implements k5.g_2 {
    public static final PasswordAgePolicySerializer INSTANCE;
    public static final k5.n_2 descriptor;

    @Override
    public final g5.a_2[] b() {
        // Entries follow the descriptor indices 0, 1, 2 set in the static block, so their order
        // must not change.
        return new g5.a_2[]{k5.c_2.a, k5.h_2.a,
         k5.e_2.a};
    }

    @Override
    public final i5.d_2 e() {
	return descriptor;
    }

    @Override
    public final Object a(final m5.k_2 decoder) {
		k5.n_2 desc = descriptor;
		m5.k_2 composite = decoder.b(desc);
		// Bit n is set when index n is read. The PasswordAgePolicy constructor needs all three
		// bits (mask 7).
		byte seen0 = 0;
		boolean compliant = false;
		int maxPasswordAgeDays = 0;
		double passwordAgeDays = 0.0;
		boolean reading = true;
		
		// Fields may arrive in any order, and the loop ends only when the decoder returns -1.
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
					maxPasswordAgeDays = composite.l(desc, 1);
					seen0 = (byte)(seen0 | 2);
					break;
				case 2:
					passwordAgeDays = composite.i(desc, 2);
					seen0 = (byte)(seen0 | 4);
					break;
				default:
					// Any index outside 0..2 aborts decoding with an exception carrying that
					// index.
					throw new g5.d_2(next);
			}
		}

		composite.v(desc);
		return new PasswordAgePolicy(seen0, compliant, maxPasswordAgeDays, passwordAgeDays);
	}
	
	@Override
	public final void c(final m5.l_2 encoder, final Object value) {
		PasswordAgePolicy policy = (PasswordAgePolicy)value;
		k5.n_2 desc = descriptor;
		m5.l_2 composite = encoder.a(desc);
		composite.c(desc, 0, policy.compliant);
		int maxPasswordAgeDays = policy.maxPasswordAgeDays;
		// Each numeric field is written as an index call followed by a value call, in that order.
		composite.e(desc, 1);
		composite.f(maxPasswordAgeDays);
		double passwordAgeDays = policy.passwordAgeDays;
		composite.e(desc, 2);
		composite.d(passwordAgeDays);
		composite.n(desc);
	}
	
	@Override
	public final g5.a_2[] d() {
        return k5.l_2.b;
    }

	static {
		PasswordAgePolicySerializer serializer = new PasswordAgePolicySerializer();
		INSTANCE = serializer;
		k5.n_2 desc = new k5.n_2("net.quavomex.Quavomex.util.PasswordAgePolicy", serializer, 3);
		desc.l("compliant", false);
		desc.l("maxPasswordAgeDays", false);
		desc.l("passwordAgeDays", false);
		descriptor = desc;
	}
}
