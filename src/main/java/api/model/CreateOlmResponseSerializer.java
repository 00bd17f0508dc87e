/*
 * Converts CreateOlmResponse to and from a structure of two required strings, olmId at index 0 and
 * secret at index 1. deserialize reads element indexes until -1, keeps each value, sets a bit per
 * element in a mask and hands the mask to the response's constructor. serialize always writes both
 * strings in index order. One shared instance and one descriptor, built at class load, serve every
 * call.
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

public final class CreateOlmResponseSerializer implements GeneratedSerializer {
    public static final CreateOlmResponseSerializer $INSTANCE = new CreateOlmResponseSerializer();
    public static final CreateOlmResponseSerializer INSTANCE = $INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Both elements are added with optional set to false, so formats treat them as required on
        // input.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.CreateOlmResponse", $INSTANCE, 2);
        pluginGeneratedSerialDescriptor.addElement("olmId", false);
        pluginGeneratedSerialDescriptor.addElement("secret", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        // Every element read happens between this beginStructure and the endStructure call after
        // the loop.
        CompositeDecoder composite = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        String olmId = null;
        boolean decoding = true;
        // fieldMask collects one bit per decoded element: 1 for olmId and 2 for secret. It is 3 when both
        // are present.
        int fieldMask = 0;
        String secret = null;
        while (decoding) {
            int elementIndex = composite.decodeElementIndex(pluginGeneratedSerialDescriptor);
            // -1 is the decoder's end-of-structure marker (CompositeDecoder.DECODE_DONE) and ends
            // the loop.
            if (elementIndex != -1) {
                if (elementIndex != 0) {
                    if (elementIndex != 1) {
                        // Any index other than 0 and 1, for example 2, throws
                        // UnknownFieldException.
                        throw new UnknownFieldException(elementIndex);
                    }
                    // A repeated key overwrites the earlier value, and its mask bit stays set.
                    secret = composite.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                    fieldMask |= 2;
                } else {
                    olmId = composite.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    fieldMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        composite.endStructure(pluginGeneratedSerialDescriptor);
        // The constructor gets the raw mask, for example 1 when secret was absent, and it decides
        // how missing fields are handled.
        return new CreateOlmResponse(fieldMask, olmId, secret);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        KSerializer kSerializer = StringSerializer.INSTANCE;
        // Order matches the descriptor: both elements use the plain non-null string serializer.
        return new KSerializer[]{kSerializer, kSerializer};
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object response) {
        CreateOlmResponse createOlmResponse = (CreateOlmResponse) response;
        // A null value throws before anything is written; an argument that is not a
        // CreateOlmResponse fails the cast first.
        Intrinsics.checkNotNullParameter(createOlmResponse, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        composite.encodeStringElement(pluginGeneratedSerialDescriptor, 0, createOlmResponse.olmId);
        composite.encodeStringElement(pluginGeneratedSerialDescriptor, 1, createOlmResponse.secret);
        composite.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
