/*
 * Converts IPv4Route to and from a four-element structure: a required destination address string,
 * then three nullable optional fields for subnet mask, gateway address and a default flag.
 * deserialize loops over element indices, keeps each decoded value and sets one seenMask bit per
 * index, then hands the mask and the values to the IPv4Route constructor. serialize always writes
 * the destination and writes each optional field only when it is set or the encoder asks for
 * defaults.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class IPv4RouteSerializer implements GeneratedSerializer {
   public static final IPv4RouteSerializer INSTANCE = new IPv4RouteSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // Element order here fixes three things: the indices 0 to 3, the seenMask bits 1, 2, 4 and
      // 8, and the order of the childSerializers() array. Change all of them together.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.IPv4Route", INSTANCE, 4);
      // Input keys must match these exact snake_case strings, for example "subnet_mask", not the
      // Java field names.
      serialDescriptor.addElement("destination_address", false);
      serialDescriptor.addElement("subnet_mask", true);
      serialDescriptor.addElement("gateway_address", true);
      serialDescriptor.addElement("is_default", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor serialDesc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(serialDesc);
      String destinationAddress = null;
      String subnetMask = null;
      String gatewayAddress = null;
      Boolean isDefault = null;
      // For example, input with destination_address and is_default only gives seenMask 1 | 8 = 9,
      // and subnetMask and gatewayAddress stay null.
      int seenMask = 0;
      boolean reading = true;

      // Index -1 ends the loop, and an index above 3 throws UnknownFieldException. A field absent from the input
      // stays null and leaves its bit clear.
      while(reading) {
         int index = composite.decodeElementIndex(serialDesc);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        throw new UnknownFieldException(index);
                     }

                     // The nullable path accepts an explicit null and still sets the bit, so a
                     // null that was present and an absent field both end as null and differ only
                     // in seenMask.
                     isDefault = (Boolean)composite.decodeNullableSerializableElement(serialDesc, 3, BooleanSerializer.INSTANCE, isDefault);
                     seenMask |= 8;
                  } else {
                     gatewayAddress = (String)composite.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, gatewayAddress);
                     seenMask |= 4;
                  }
               } else {
                  subnetMask = (String)composite.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, subnetMask);
                  seenMask |= 2;
               }
            } else {
               // Unlike the other three, the destination goes through the plain non-null string
               // decoder.
               destinationAddress = composite.decodeStringElement(serialDesc, 0);
               seenMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      composite.endStructure(serialDesc);
      // The constructor arguments follow the descriptor indices: destination, subnet mask,
      // gateway, default flag.
      return new IPv4Route(seenMask, destinationAddress, subnetMask, gatewayAddress, isDefault);
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // getNullable wraps the same StringSerializer for indices 1 and 2 and the boolean serializer
      // for index 3. This array's order must follow the descriptor.
      return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      IPv4Route route = (IPv4Route) value;
      Intrinsics.checkNotNullParameter(route, "value");
      PluginGeneratedSerialDescriptor serialDesc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(serialDesc);
      String destinationAddress = route.destinationAddress;
      Boolean isDefault = route.isDefault;
      String gatewayAddress = route.gatewayAddress;
      String subnetMask = route.subnetMask;
      // Index 0 is written unconditionally and first, so output follows descriptor order.
      composite.encodeStringElement(serialDesc, 0, destinationAddress);
      // The three fields marked true in the descriptor are written only when non-null, or when
      // shouldEncodeElementDefault reports true.
      if (composite.shouldEncodeElementDefault(serialDesc, 1) || subnetMask != null) {
         composite.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, subnetMask);
      }

      if (composite.shouldEncodeElementDefault(serialDesc, 2) || gatewayAddress != null) {
         composite.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, gatewayAddress);
      }

      // The check is against null, not false, so isDefault = false is still written.
      if (composite.shouldEncodeElementDefault(serialDesc, 3) || isDefault != null) {
         composite.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer.INSTANCE, isDefault);
      }

      composite.endStructure(serialDesc);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      // IPv4Route has no type parameters.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
