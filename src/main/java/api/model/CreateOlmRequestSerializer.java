/*
 * Reads and writes CreateOlmRequest as a structure with one string element, name, through
 * kotlinx.serialization's composite encoder and decoder. deserialize notes in a mask whether name
 * arrived and passes that mask and the value to the CreateOlmRequest constructor. serialize always
 * writes name.
 */
package api.model;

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

public final class CreateOlmRequestSerializer implements GeneratedSerializer {
   public static final CreateOlmRequestSerializer INSTANCE = new CreateOlmRequestSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.CreateOlmRequest", INSTANCE, 1);
      // Added with false, so the descriptor marks name as not optional, and serialize writes it
      // with no default check.
      serialDescriptor.addElement("name", false);
      descriptor = serialDescriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor serialDesc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(serialDesc);
      String name = null;
      boolean reading = true;
      // Becomes 1 only once name is read. For input with no name it stays 0, and that 0 goes
      // unchanged to the CreateOlmRequest constructor along with a null name.
      int seenMask = 0;

      // The loop reads until index -1. Any index other than 0 throws UnknownFieldException. A repeated "name"
      // keeps only the last value read.
      while(reading) {
         int index = composite.decodeElementIndex(serialDesc);
         if (index != -1) {
            if (index != 0) {
               throw new UnknownFieldException(index);
            }

            name = composite.decodeStringElement(serialDesc, 0);
            // Assigned rather than ORed because the single element owns the only bit.
            seenMask = 1;
         } else {
            reading = false;
         }
      }

      composite.endStructure(serialDesc);
      return new CreateOlmRequest(seenMask, name);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // A single entry, matching the single descriptor element at index 0.
      return new KSerializer[]{StringSerializer.INSTANCE};
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      CreateOlmRequest request = (CreateOlmRequest) value;
      Intrinsics.checkNotNullParameter(request, "value");
      PluginGeneratedSerialDescriptor serialDesc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(serialDesc);
      // name is written as it is, with no default check; only request itself was checked for null
      // above.
      composite.encodeStringElement(serialDesc, 0, request.name);
      composite.endStructure(serialDesc);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      // CreateOlmRequest has no type parameters.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
