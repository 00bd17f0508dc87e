/*
 * Converts ListUserOrgsResponse to and from kotlinx.serialization formats with two elements: a
 * required orgs list at index 0 and an optional nullable Pagination at index 1. The list
 * serializer is taken from ListUserOrgsResponse.$childSerializers, while Pagination goes through
 * PaginationSerializer, so a change to either element type is made there. Decoding builds a
 * presence mask and passes it, with the decoded values, to the ListUserOrgsResponse constructor.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import java.util.List;

public final class ListUserOrgsResponseSerializer implements GeneratedSerializer {
    public static final ListUserOrgsResponseSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The serializer is created first because the descriptor is given it as the serializer it
        // describes.
        ListUserOrgsResponseSerializer instance = new ListUserOrgsResponseSerializer();
        INSTANCE = instance;
        // The element count 2 must match the number of addElement calls, and the call order fixes
        // index 0 for orgs and index 1 for pagination.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.ListUserOrgsResponse", instance, 2);
        // false makes orgs required; true lets pagination be left out of the input.
        serialDescriptor.addElement("orgs", false);
        serialDescriptor.addElement("pagination", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = ListUserOrgsResponseSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // The orgs serializer comes from ListUserOrgsResponse.childSerializers[0], so decoding,
        // encoding and childSerializers share the same list serializer.
        KSerializer[] childSerializers = ListUserOrgsResponse.$childSerializers;
        boolean decoding = true;
        int bitMask = 0;
        Pagination pagination = null;
        List orgs = null;
        while (decoding) {
            // -1 signals the end of the structure. Indices beyond 1 raise UnknownFieldException
            // instead of being skipped.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // Example: input holding only {"pagination":{"total":5}} leaves orgs null with
                    // bitMask 2. Input holding both elements gives bitMask 3.
                    pagination = (Pagination) composite.decodeNullableSerializableElement(descriptor, 1, PaginationSerializer.INSTANCE, pagination);
                    bitMask |= 2;
                } else {
                    // orgs is read with decodeSerializableElement, while pagination is read with decodeNullableSerializableElement. Bit 1 marks orgs and
                    // bit 2 marks pagination.
                    orgs = (List) composite.decodeSerializableElement(descriptor, 0, childSerializers[0], orgs);
                    bitMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        composite.endStructure(descriptor);
        // This method does not check for a missing orgs itself. A clear bit 1 is passed on for the
        // ListUserOrgsResponse constructor to handle.
        return new ListUserOrgsResponse(bitMask, orgs, pagination);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entries follow descriptor order. Pagination is wrapped with getNullable because its
        // element can hold null, while orgs uses its serializer as is.
        return new KSerializer[]{ListUserOrgsResponse.$childSerializers[0], BuiltinSerializersKt.getNullable(PaginationSerializer.INSTANCE)};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ListUserOrgsResponse result = (ListUserOrgsResponse) value;
        Intrinsics.checkNotNullParameter(result, "value");
        PluginGeneratedSerialDescriptor descriptor = ListUserOrgsResponseSerializer.descriptor;
        CompositeEncoder compositeOutput = encoder.beginStructure(descriptor);
        // Using the same $childSerializers entry that deserialize uses keeps the encoded list form
        // matched to decoding.
        KSerializer orgsSerializer = ListUserOrgsResponse.$childSerializers[0];
        List orgs = result.orgs;
        Pagination pagination = result.pagination;
        // orgs is always written. pagination is written only when non-null or when shouldEncodeElementDefault
        // returns true.
        compositeOutput.encodeSerializableElement(descriptor, 0, orgsSerializer, orgs);
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || pagination != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, PaginationSerializer.INSTANCE, pagination);
        }
        compositeOutput.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // There are no type parameters, so the array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
