package api.model;

/**
 * Serializer for CreateOlmRequest with a single element, "name", at index 0. Decoding and encoding
 * both go through the same descriptor.
 */
public final class CreateOlmRequestSerializer implements k5.g_2 {
   public static final CreateOlmRequestSerializer INSTANCE = new CreateOlmRequestSerializer();
   public static final k5.n_2 descriptor;

   static {
      k5.n_2 serialDescriptor = new k5.n_2("net.quavomex.Quavomex.util.CreateOlmRequest", INSTANCE, 1);
      serialDescriptor.l("name", false);
      descriptor = serialDescriptor;
   }

   @Override
   public final Object a(m5.k_2 decoder) {
      r4.g_2.e(decoder, "decoder");
      k5.n_2 serialDesc = descriptor;
      m5.k_2 composite = decoder.b(serialDesc);
      String name = null;
      boolean reading = true;
      int seenMask = 0;

      // The loop reads until index -1. Any index other than 0 throws g5.d_2. A repeated "name"
      // keeps only the last value read.
      while(reading) {
         int index = composite.j(serialDesc);
         if (index != -1) {
            if (index != 0) {
               throw new g5.d_2(index);
            }

            name = composite.s(serialDesc, 0);
            seenMask = 1;
         } else {
            reading = false;
         }
      }

      // The composite read is closed only after the loop has seen index -1.
      composite.v(serialDesc);
      return new CreateOlmRequest(seenMask, name);
   }

   @Override
   public final g5.a_2[] b() {
      return new g5.a_2[]{k5.q_2.a};
   }

   @Override
   public final void c(m5.l_2 encoder, Object value) {
      CreateOlmRequest request = (CreateOlmRequest) value;
      r4.g_2.e(request, "value");
      k5.n_2 serialDesc = descriptor;
      m5.l_2 composite = encoder.a(serialDesc);
      composite.m(serialDesc, 0, request.name);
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
