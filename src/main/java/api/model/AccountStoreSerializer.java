package api.model;

import java.util.Map;

public final class AccountStoreSerializer implements k5.g_2 {
   public static final AccountStoreSerializer INSTANCE = new AccountStoreSerializer();
   public static final k5.n_2 descriptor;

   static {
      // Both elements carry true here. Both are also skipped on encode when they equal their
      // defaults.
      k5.n_2 serialDescriptor = new k5.n_2("net.quavomex.Quavomex.util.AccountStore", INSTANCE, 2);
      serialDescriptor.l("activeUserId", true);
      serialDescriptor.l("accounts", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final Object a(m5.k_2 decoder) {
      r4.g_2.e(decoder, "decoder");
      k5.n_2 serialDesc = descriptor;
      m5.k_2 composite = decoder.b(serialDesc);
      // serializers[1] is also used by b() and c(), so accounts go through one serializer on every
      // path.
      g5.a_2[] serializers = AccountStore.serializers;
      Map accounts = null;
      String activeUserId = null;
      boolean reading = true;
      int seenMask = 0;

      // Index -1 ends the loop. Any index other than 0 or 1 throws g5.d_2.
      while(reading) {
         int index = composite.j(serialDesc);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  throw new g5.d_2(index);
               }

               accounts = (Map)composite.p(serialDesc, 1, serializers[1], accounts);
               seenMask |= 2;
            } else {
               activeUserId = composite.s(serialDesc, 0);
               seenMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      composite.v(serialDesc);
      // An absent activeUserId becomes "" and absent accounts become f4.s_2.b. These are the same
      // values c omits, so an omitted field decodes back to what was stored.
      AccountStore store = new AccountStore(0);
      if ((seenMask & 1) == 0) {
         store.activeUserId = "";
      } else {
         store.activeUserId = activeUserId;
      }

      if ((seenMask & 2) == 0) {
         store.accounts = f4.s_2.b;
      } else {
         store.accounts = accounts;
      }

      return store;
   }

   @Override
   public final g5.a_2[] b() {
      return new g5.a_2[]{k5.q_2.a, AccountStore.serializers[1]};
   }

   @Override
   public final void c(m5.l_2 encoder, Object value) {
      AccountStore store = (AccountStore) value;
      r4.g_2.e(store, "value");
      Map accounts = store.accounts;
      String activeUserId = store.activeUserId;
      k5.n_2 serialDesc = descriptor;
      m5.l_2 composite = encoder.a(serialDesc);
      g5.a_2[] serializers = AccountStore.serializers;
      if (composite.o(serialDesc) || !r4.g_2.a(activeUserId, "")) {
         composite.m(serialDesc, 0, activeUserId);
      }

      if (composite.o(serialDesc) || !r4.g_2.a(accounts, f4.s_2.b)) {
         composite.j(serialDesc, 1, serializers[1], accounts);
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
