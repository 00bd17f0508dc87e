package api.model;

public final class OrganizationSerializer implements k5.g_2 {
   public static final OrganizationSerializer INSTANCE = new OrganizationSerializer();
   public static final k5.n_2 descriptor;

   static {
      // orgId and name (indices 0 and 1) carry false and are always written. isOwner (index 2)
      // carries true and is written only when non-null, or when composite.o reports true.
      k5.n_2 serialDescriptor = new k5.n_2("net.quavomex.Quavomex.util.Organization", INSTANCE, 3);
      serialDescriptor.l("orgId", false);
      serialDescriptor.l("name", false);
      serialDescriptor.l("isOwner", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final Object a(m5.k_2 decoder) {
      r4.g_2.e(decoder, "decoder");
      k5.n_2 serialDesc = descriptor;
      m5.k_2 composite = decoder.b(serialDesc);
      String orgId = null;
      String name = null;
      Boolean isOwner = null;
      boolean reading = true;
      int seenMask = 0;

      // Index -1 ends the loop, and an index above 2 throws. Bits 1, 2 and 4 of seenMask mark
      // orgId, name and isOwner, and the mask goes to the Organization constructor.
      while(reading) {
         int index = composite.j(serialDesc);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new g5.d_2(index);
                  }

                  isOwner = (Boolean)composite.o(serialDesc, 2, k5.c_2.a, isOwner);
                  seenMask |= 4;
               } else {
                  name = composite.s(serialDesc, 1);
                  seenMask |= 2;
               }
            } else {
               orgId = composite.s(serialDesc, 0);
               seenMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      composite.v(serialDesc);
      return new Organization(seenMask, orgId, name, isOwner);
   }

   @Override
   public final g5.a_2[] b() {
      // Array order must match descriptor indices 0 to 2.
      return new g5.a_2[]{k5.q_2.a, k5.q_2.a, b6.l_2.M(k5.c_2.a)};
   }

   @Override
   public final void c(m5.l_2 encoder, Object value) {
      Organization organization = (Organization) value;
      r4.g_2.e(organization, "value");
      k5.n_2 serialDesc = descriptor;
      m5.l_2 composite = encoder.a(serialDesc);
      String orgId = organization.orgId;
      Boolean isOwner = organization.isOwner;
      composite.m(serialDesc, 0, orgId);
      composite.m(serialDesc, 1, organization.name);
      if (composite.o(serialDesc) || isOwner != null) {
         composite.i(serialDesc, 2, k5.c_2.a, isOwner);
      }

      composite.n(serialDesc);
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
