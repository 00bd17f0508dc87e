package api.model;

/**
 * Serializer for Postures, with five fields at indices 0..4, each read and written with the same
 * calls in the same index order.
 */
public final class PosturesSerializer implements k5.g_2 {
    public static final PosturesSerializer INSTANCE;
    public static final k5.n_2 descriptor;

	@Override
    public final g5.a_2[] b() {
        g5.a_2[] serializers = new g5.a_2[5];
        k5.c_2 booleanSerializer = k5.c_2.a;
        serializers[0] = booleanSerializer;
        serializers[1] = booleanSerializer;
        serializers[2] = booleanSerializer;
        serializers[3] = booleanSerializer;
        serializers[4] = booleanSerializer;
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
		// Bit n is set when index n is read (1, 2, 4, 8, 16), so all five fields present gives 31.
		int seen = 0;
		boolean autoUpdatesEnabled = false;
		boolean biometricsEnabled = false;
		boolean diskEncrypted = false;
		boolean firewallEnabled = false;
		boolean tpmAvailable = false;
		boolean reading = true;
		
		while(reading) {
			// Fields may arrive in any order, and the loop runs until the decoder returns -1.
			int index = composite.j(desc);
			switch (index) {
				case -1:
					reading = false;
					break;
				case 0:
					autoUpdatesEnabled = composite.g(desc, 0);
					seen |= 1;
					break;
				case 1:
					biometricsEnabled = composite.g(desc, 1);
					seen |= 2;
					break;
				case 2:
					diskEncrypted = composite.g(desc, 2);
					seen |= 4;
					break;
				case 3:
					firewallEnabled = composite.g(desc, 3);
					seen |= 8;
					break;
				case 4:
					tpmAvailable = composite.g(desc, 4);
					seen |= 16;
					break;
				default:
					// An index outside 0..4 aborts decoding with that index.
					throw new g5.d_2(index);
			}
		}

		composite.v(desc);
		return new Postures(seen, autoUpdatesEnabled, biometricsEnabled, diskEncrypted, firewallEnabled, tpmAvailable);
	}
	
	@Override
	public final void c(final m5.l_2 encoder, final Object value) {
		Postures postures = (Postures)value;
		k5.n_2 desc = descriptor;
		m5.l_2 composite = encoder.a(desc);
		// All five fields are always written, in index order, with no defaults skipped.
		composite.c(desc, 0, postures.autoUpdatesEnabled);
		composite.c(desc, 1, postures.biometricsEnabled);
		composite.c(desc, 2, postures.diskEncrypted);
		composite.c(desc, 3, postures.firewallEnabled);
		composite.c(desc, 4, postures.tpmAvailable);
		composite.n(desc);
	}

	@Override
	public final g5.a_2[] d() {
        return k5.l_2.b;
    }

	static {
		PosturesSerializer serializer = new PosturesSerializer();
		INSTANCE = serializer;
		// The count 5 must equal the number of l calls below and the size of the array in b().
		k5.n_2 desc = new k5.n_2("net.quavomex.Quavomex.util.Postures", serializer, 5);
		desc.l("autoUpdatesEnabled", false);
		desc.l("biometricsEnabled", false);
		desc.l("diskEncrypted", false);
		desc.l("firewallEnabled", false);
		desc.l("tpmAvailable", false);
		descriptor = desc;
	}
}
