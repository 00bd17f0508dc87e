package api.model;

import java.util.List;

/**
 * Serializer for ListUserOrgsResponse: orgs at index 0, pagination at index 1.
 */
public final class ListUserOrgsResponseSerializer implements k5.g_2 {
    public static final ListUserOrgsResponseSerializer instance;
    public static final k5.n_2 descriptor;

    static {
        ListUserOrgsResponseSerializer obj = new ListUserOrgsResponseSerializer();
        instance = obj;
        k5.n_2 serialDescriptor = new k5.n_2("net.quavomex.Quavomex.util.ListUserOrgsResponse", obj, 2);
        serialDescriptor.l("orgs", false);
        serialDescriptor.l("pagination", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object a(m5.k_2 decoder) {
        r4.g_2.e(decoder, "decoder");
        k5.n_2 descriptor = ListUserOrgsResponseSerializer.descriptor;
        m5.k_2 composite = decoder.b(descriptor);
        // The orgs serializer comes from ListUserOrgsResponse.childSerializers[0], so decoding,
        // encoding and b share the same list serializer.
        g5.a_2[] childSerializers = ListUserOrgsResponse.childSerializers;
        boolean z = true;
        int bitMask = 0;
        Pagination pagination = null;
        List orgs = null;
        while (z) {
            int index = composite.j(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Any index other than -1, 0 or 1 is rejected by throwing.
                        throw new g5.d_2(index);
                    }
                    pagination = (Pagination) composite.o(descriptor, 1, PaginationSerializer.instance, pagination);
                    bitMask |= 2;
                } else {
                    // orgs is read with p, while pagination is read with o. Bit 1 marks orgs and
                    // bit 2 marks pagination.
                    orgs = (List) composite.p(descriptor, 0, childSerializers[0], orgs);
                    bitMask |= 1;
                }
            } else {
                z = false;
            }
        }
        composite.v(descriptor);
        return new ListUserOrgsResponse(bitMask, orgs, pagination);
    }

    @Override
    public final g5.a_2[] b() {
        return new g5.a_2[]{ListUserOrgsResponse.childSerializers[0], b6.l_2.M(PaginationSerializer.instance)};
    }

    @Override
    public final void c(m5.l_2 encoder, Object value) {
        ListUserOrgsResponse result = (ListUserOrgsResponse) value;
        r4.g_2.e(result, "value");
        k5.n_2 descriptor = ListUserOrgsResponseSerializer.descriptor;
        m5.l_2 compositeOutput = encoder.a(descriptor);
        g5.a_2 orgsSerializer = ListUserOrgsResponse.childSerializers[0];
        List orgs = result.orgs;
        Pagination pagination = result.pagination;
        // orgs is always written. pagination is written only when non-null or when o(descriptor)
        // returns true.
        compositeOutput.j(descriptor, 0, orgsSerializer, orgs);
        if (compositeOutput.o(descriptor) || pagination != null) {
            compositeOutput.i(descriptor, 1, PaginationSerializer.instance, pagination);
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
