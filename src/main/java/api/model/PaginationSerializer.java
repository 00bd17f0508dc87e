/*
 * Converts Pagination to and from kotlinx.serialization formats as three optional nullable
 * integers: total at index 0, limit at 1 and offset at 2. Decoding reads whichever elements
 * appear, records them in a bit mask, and hands the mask and values to the Pagination constructor,
 * which nulls any field whose bit is clear. Encoding writes each non-null field and leaves the
 * rest out unless the format asks for defaults. ListUserOrgsResponseSerializer uses this INSTANCE
 * for its pagination element.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class PaginationSerializer implements GeneratedSerializer {
    public static final PaginationSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE must exist before the descriptor, which takes the serializer as a constructor
        // argument.
        PaginationSerializer instance = new PaginationSerializer();
        INSTANCE = instance;
        // The order of the calls below fixes the indices that deserialize and serialize rely on, so reordering them
        // breaks both directions.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.Pagination", instance, 3);
        // Every element is marked optional, so an empty object decodes to a Pagination with
        // bitMask 0 and all fields null.
        serialDescriptor.addElement("total", true);
        serialDescriptor.addElement("limit", true);
        serialDescriptor.addElement("offset", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = PaginationSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean decoding = true;
        // Bit values 1, 2 and 4 stand for total, limit and offset. For input
        // {"limit":20,"offset":40} the mask ends as 6 and total stays null.
        int bitMask = 0;
        Integer limit = null;
        Integer offset = null;
        Integer total = null;
        while (decoding) {
            // -1 ends the loop; an index outside 0 to 2 throws UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        offset = (Integer) composite.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, offset);
                        bitMask |= 4;
                    } else {
                        limit = (Integer) composite.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, limit);
                        bitMask |= 2;
                    }
                } else {
                    // An explicit null still sets the bit. The constructor then stores null, the
                    // same result as a missing element.
                    total = (Integer) composite.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, total);
                    bitMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        composite.endStructure(descriptor);
        return new Pagination(bitMask, total, limit, offset);
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // There is one nullable int serializer per element, in descriptor order.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer)};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Pagination pagination = (Pagination) value;
        Intrinsics.checkNotNullParameter(pagination, "value");
        Integer offset = pagination.offset;
        Integer limit = pagination.limit;
        Integer total = pagination.total;
        PluginGeneratedSerialDescriptor descriptor = PaginationSerializer.descriptor;
        CompositeEncoder compositeOutput = encoder.beginStructure(descriptor);
        // A null field is written only when shouldEncodeElementDefault returns true; otherwise it is left out.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || total != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, total);
        }
        // Example with defaults off: total null, limit 20 and offset 0 write only limit and
        // offset, because 0 counts as present and only null is skipped.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || limit != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, limit);
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || offset != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, offset);
        }
        compositeOutput.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // Pagination is not generic, so no type-parameter serializers exist.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
