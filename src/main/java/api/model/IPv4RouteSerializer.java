package api.model;

public final class IPv4RouteSerializer implements k5.g_2 {
   public static final IPv4RouteSerializer INSTANCE = new IPv4RouteSerializer();
   public static final k5.n_2 descriptor;

   static {
      // Element order here fixes three things: the indices 0 to 3, the seenMask bits 1, 2, 4 and
      // 8, and the order of the array from b(). Change all of them together.
      k5.n_2 serialDescriptor = new k5.n_2("net.quavomex.Quavomex.util.IPv4Route", INSTANCE, 4);
      serialDescriptor.l("destination_address", false);
      serialDescriptor.l("subnet_mask", true);
      serialDescriptor.l("gateway_address", true);
      serialDescriptor.l("is_default", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final Object a(m5.k_2 decoder) {
      r4.g_2.e(decoder, "decoder");
      k5.n_2 serialDesc = descriptor;
      m5.k_2 composite = decoder.b(serialDesc);
      String destinationAddress = null;
      String subnetMask = null;
      String gatewayAddress = null;
      Boolean isDefault = null;
      int seenMask = 0;
      boolean reading = true;

      // Index -1 ends the loop, and an index above 3 throws g5.d_2. A field absent from the input
      // stays null and leaves its bit clear.
      while(reading) {
         int index = composite.j(serialDesc);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        throw new g5.d_2(index);
                     }

                     // The previously read value is passed back in, so a repeated key sees what
                     // was read before it.
                     isDefault = (Boolean)composite.o(serialDesc, 3, k5.c_2.a, isDefault);
                     seenMask |= 8;
                  } else {
                     gatewayAddress = (String)composite.o(serialDesc, 2, k5.q_2.a, gatewayAddress);
                     seenMask |= 4;
                  }
               } else {
                  subnetMask = (String)composite.o(serialDesc, 1, k5.q_2.a, subnetMask);
                  seenMask |= 2;
               }
            } else {
               destinationAddress = composite.s(serialDesc, 0);
               seenMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      composite.v(serialDesc);
      return new IPv4Route(seenMask, destinationAddress, subnetMask, gatewayAddress, isDefault);
   }

   @Override
   public final g5.a_2[] b() {
      k5.q_2 stringSerializer = k5.q_2.a;
      return new g5.a_2[]{stringSerializer, b6.l_2.M(stringSerializer), b6.l_2.M(stringSerializer), b6.l_2.M(k5.c_2.a)};
   }

   @Override
   public final void c(m5.l_2 encoder, Object value) {
      IPv4Route route = (IPv4Route) value;
      r4.g_2.e(route, "value");
      k5.n_2 serialDesc = descriptor;
      m5.l_2 composite = encoder.a(serialDesc);
      String destinationAddress = route.destinationAddress;
      Boolean isDefault = route.isDefault;
      String gatewayAddress = route.gatewayAddress;
      String subnetMask = route.subnetMask;
      // destination_address is always written, with no null check.
      composite.m(serialDesc, 0, destinationAddress);
      // The three fields marked true in the descriptor are written only when non-null, or when
      // composite.o reports true.
      if (composite.o(serialDesc) || subnetMask != null) {
         composite.i(serialDesc, 1, k5.q_2.a, subnetMask);
      }

      if (composite.o(serialDesc) || gatewayAddress != null) {
         composite.i(serialDesc, 2, k5.q_2.a, gatewayAddress);
      }

      if (composite.o(serialDesc) || isDefault != null) {
         composite.i(serialDesc, 3, k5.c_2.a, isDefault);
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
