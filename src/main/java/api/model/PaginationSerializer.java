package api.model;

/**
 * Serializer for Pagination with three elements: total at index 0, limit at 1, offset at 2.
 */
public final class PaginationSerializer implements k5.g_2 {
    public static final PaginationSerializer instance;
    public static final k5.n_2 descriptor;

    static {
        PaginationSerializer obj = new PaginationSerializer();
        instance = obj;
        // The order of the calls below fixes the indices that a and c rely on, so reordering them
        // breaks both directions.
        k5.n_2 serialDescriptor = new k5.n_2("net.quavomex.Quavomex.util.Pagination", obj, 3);
        serialDescriptor.l("total", true);
        serialDescriptor.l("limit", true);
        serialDescriptor.l("offset", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(m5.k_2 decoder) {
        r4.g_2.e(decoder, "decoder");
        k5.n_2 descriptor = PaginationSerializer.descriptor;
        m5.k_2 composite = decoder.b(descriptor);
        boolean z = true;
        // Bit n is set once element n has been read: total 1, limit 2, offset 4. If only limit and
        // offset arrive, the mask is 6 and total stays null.
        int bitMask = 0;
        Integer limit = null;
        Integer offset = null;
        Integer total = null;
        while (z) {
            int index = composite.j(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // Any index other than -1, 0, 1 or 2 is rejected by throwing.
                            throw new g5.d_2(index);
                        }
                        offset = (Integer) composite.o(descriptor, 2, k5.h_2.a, offset);
                        bitMask |= 4;
                    } else {
                        limit = (Integer) composite.o(descriptor, 1, k5.h_2.a, limit);
                        bitMask |= 2;
                    }
                } else {
                    total = (Integer) composite.o(descriptor, 0, k5.h_2.a, total);
                    bitMask |= 1;
                }
            } else {
                // An index of -1 ends the loop.
                z = false;
            }
        }
        composite.v(descriptor);
        return new Pagination(bitMask, total, limit, offset);
    }

    @Override
    public final g5.a_2[] b() {
        k5.h_2 intSerializer = k5.h_2.a;
        // Entries follow the descriptor's index order.
        return new g5.a_2[]{b6.l_2.M(intSerializer), b6.l_2.M(intSerializer), b6.l_2.M(intSerializer)};
    }

    @Override
    public final void c(m5.l_2 encoder, Object value) {
        Pagination pagination = (Pagination) value;
        r4.g_2.e(pagination, "value");
        Integer offset = pagination.offset;
        Integer limit = pagination.limit;
        Integer total = pagination.total;
        k5.n_2 descriptor = PaginationSerializer.descriptor;
        m5.l_2 compositeOutput = encoder.a(descriptor);
        // A null field is written only when o(descriptor) returns true; otherwise it is left out.
        if (compositeOutput.o(descriptor) || total != null) {
            compositeOutput.i(descriptor, 0, k5.h_2.a, total);
        }
        if (compositeOutput.o(descriptor) || limit != null) {
            compositeOutput.i(descriptor, 1, k5.h_2.a, limit);
        }
        if (compositeOutput.o(descriptor) || offset != null) {
            compositeOutput.i(descriptor, 2, k5.h_2.a, offset);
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
