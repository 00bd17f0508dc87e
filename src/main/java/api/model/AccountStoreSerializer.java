/*
 * Converts AccountStore to and from a two-element structure, activeUserId and accounts, through
 * the kotlinx.serialization encoder and decoder API. deserialize reads elements by index in any
 * order, records in a bit mask which ones arrived, then fills absent ones with defaults. serialize
 * skips each element whose value equals that default unless the encoder asks for defaults. The
 * static descriptor serves both paths and getDescriptor, so its element order fixes the indices
 * used everywhere.
 */
package api.model;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;
import java.util.Map;

public final class AccountStoreSerializer implements GeneratedSerializer {
   /**
    * Static initializers run in textual order, so INSTANCE exists before the static block below
    * passes it to the descriptor.
    */
   public static final AccountStoreSerializer INSTANCE = new AccountStoreSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // The count 2 must match the number of addElement calls. Both elements are added with true,
      // marking them optional, which matches deserialize never rejecting a missing one.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.AccountStore", INSTANCE, 2);
      serialDescriptor.addElement("activeUserId", true);
      serialDescriptor.addElement("accounts", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor serialDesc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(serialDesc);
      // serializers[1] is also used by childSerializers() and serialize(), so accounts go through one serializer on every
      // path.
      KSerializer[] serializers = AccountStore.$childSerializers;
      Map accounts = null;
      String activeUserId = null;
      boolean reading = true;
      // Bit 1 marks activeUserId as read and bit 2 marks accounts. For example, input with only
      // accounts leaves seenMask at 2, so activeUserId becomes "" below.
      int seenMask = 0;

      // Index -1 ends the loop. Any index other than 0 or 1 throws UnknownFieldException.
      while(reading) {
         int index = composite.decodeElementIndex(serialDesc);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  throw new UnknownFieldException(index);
               }

               accounts = (Map)composite.decodeSerializableElement(serialDesc, 1, serializers[1], accounts);
               seenMask |= 2;
            } else {
               activeUserId = composite.decodeStringElement(serialDesc, 0);
               seenMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      // endStructure runs after the loop and before the result is built, so the decoder finishes
      // the whole structure first.
      composite.endStructure(serialDesc);
      // An absent activeUserId becomes "" and absent accounts become an empty map. These are the same
      // values serialize omits, so an omitted field decodes back to what was stored.
      AccountStore store = new AccountStore(0);
      if ((seenMask & 1) == 0) {
         store.activeUserId = "";
      } else {
         store.activeUserId = activeUserId;
      }

      if ((seenMask & 2) == 0) {
         store.accounts = MapsKt.emptyMap();
      } else {
         store.accounts = accounts;
      }

      return store;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Element 0 uses the plain string serializer, matching decodeStringElement and
      // encodeStringElement. Element 1 reuses AccountStore's own child serializer.
      return new KSerializer[]{StringSerializer.INSTANCE, AccountStore.$childSerializers[1]};
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      AccountStore store = (AccountStore) value;
      Intrinsics.checkNotNullParameter(store, "value");
      Map accounts = store.accounts;
      String activeUserId = store.activeUserId;
      PluginGeneratedSerialDescriptor serialDesc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(serialDesc);
      KSerializer[] serializers = AccountStore.$childSerializers;
      // With defaults off, a store whose id is "" and whose map is empty encodes as an empty
      // structure.
      if (composite.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(activeUserId, "")) {
         composite.encodeStringElement(serialDesc, 0, activeUserId);
      }

      // Intrinsics.areEqual uses equals, so any empty map counts as the default and is skipped,
      // not only the emptyMap instance.
      if (composite.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(accounts, MapsKt.emptyMap())) {
         composite.encodeSerializableElement(serialDesc, 1, serializers[1], accounts);
      }

      composite.endStructure(serialDesc);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      // AccountStore has no type parameters, so there are no parameter serializers to report.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
