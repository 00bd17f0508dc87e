/*
 * Converts Organization to and from a three-element structure: required orgId and name strings
 * plus an optional nullable isOwner flag. deserialize accepts elements in any order, tracks in
 * seenMask which ones arrived, and passes the mask and the values to the Organization constructor.
 * serialize writes the elements in index order. The static descriptor's element order fixes the
 * indices used by both methods and by childSerializers.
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

public final class OrganizationSerializer implements GeneratedSerializer {
   public static final OrganizationSerializer INSTANCE = new OrganizationSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // orgId and name (indices 0 and 1) carry false and are always written. isOwner (index 2)
      // carries true and is written only when non-null, or when shouldEncodeElementDefault reports true.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.Organization", INSTANCE, 3);
      serialDescriptor.addElement("orgId", false);
      serialDescriptor.addElement("name", false);
      serialDescriptor.addElement("isOwner", true);
      descriptor = serialDescriptor;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor serialDesc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(serialDesc);
      String orgId = null;
      String name = null;
      Boolean isOwner = null;
      boolean reading = true;
      // Bits: 1 orgId, 2 name, 4 isOwner. Input with orgId and name only gives 3; with all three
      // it gives 7.
      int seenMask = 0;

      // Index -1 ends the loop and any index above 2 throws UnknownFieldException. A repeated key
      // overwrites the earlier value.
      while(reading) {
         int index = composite.decodeElementIndex(serialDesc);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     throw new UnknownFieldException(index);
                  }

                  // The nullable path accepts an explicit null and still sets bit 4.
                  isOwner = (Boolean)composite.decodeNullableSerializableElement(serialDesc, 2, BooleanSerializer.INSTANCE, isOwner);
                  seenMask |= 4;
               } else {
                  // orgId and name use decodeStringElement, the non-nullable string path.
                  name = composite.decodeStringElement(serialDesc, 1);
                  seenMask |= 2;
               }
            } else {
               orgId = composite.decodeStringElement(serialDesc, 0);
               seenMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      composite.endStructure(serialDesc);
      // seenMask goes to the constructor with the raw values, including null for any element that
      // never arrived.
      return new Organization(seenMask, orgId, name, isOwner);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Follows descriptor order: two plain strings, then a nullable boolean wrapper.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      Organization organization = (Organization) value;
      Intrinsics.checkNotNullParameter(organization, "value");
      PluginGeneratedSerialDescriptor serialDesc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(serialDesc);
      String orgId = organization.orgId;
      Boolean isOwner = organization.isOwner;
      composite.encodeStringElement(serialDesc, 0, orgId);
      composite.encodeStringElement(serialDesc, 1, organization.name);
      // Only a null isOwner is skipped; false is still written.
      if (composite.shouldEncodeElementDefault(serialDesc, 2) || isOwner != null) {
         composite.encodeNullableSerializableElement(serialDesc, 2, BooleanSerializer.INSTANCE, isOwner);
      }

      composite.endStructure(serialDesc);
   }

   @Override
   public final KSerializer[] typeParametersSerializers() {
      // Organization has no type parameters.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
