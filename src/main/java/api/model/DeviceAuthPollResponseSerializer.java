/*
 * Converts DeviceAuthPollResponse to and from kotlinx.serialization formats using three elements:
 * a required boolean verified at index 0, and nullable strings message and token at indices 1 and
 * 2. The static block builds one serializer and one descriptor, and deserialize, serialize and
 * childSerializers all address elements by those indices. Decoding gathers whichever elements
 * arrive, along with a bit mask of which ones did, and hands both to the DeviceAuthPollResponse
 * constructor.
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

public final class DeviceAuthPollResponseSerializer implements GeneratedSerializer {
    public static final DeviceAuthPollResponseSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The instance is created before the descriptor because the descriptor constructor takes
        // it as the serializer it describes.
        DeviceAuthPollResponseSerializer instance = new DeviceAuthPollResponseSerializer();
        INSTANCE = instance;
        // The order of the calls below fixes the indices used by deserialize and serialize, so reordering them
        // breaks both.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.DeviceAuthPollResponse", instance, 3);
        // The second argument marks an element optional: verified is required, while message and
        // token may be missing from the input.
        serialDescriptor.addElement("verified", false);
        serialDescriptor.addElement("message", true);
        serialDescriptor.addElement("token", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = DeviceAuthPollResponseSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        boolean decoding = true;
        // Bit value 1 << n records that element n was read. For input
        // {"verified":true,"token":"t"} the mask ends as 1 | 4 = 5, and message stays null.
        int bitMask = 0;
        // verified starts as false. If it never arrives, bit 0 stays clear in the mask passed to
        // the constructor.
        boolean verified = false;
        String message = null;
        String token = null;
        while (decoding) {
            // decodeElementIndex returns -1 once the structure has no more elements, which ends
            // the loop. Any index other than 0 to 2 raises UnknownFieldException.
            int index = composite.decodeElementIndex(descriptor);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new UnknownFieldException(index);
                        }
                        // decodeNullableSerializableElement accepts an explicit null for token,
                        // which is why the nullable form is used here and not for verified.
                        token = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, token);
                        bitMask |= 4;
                    } else {
                        message = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, message);
                        bitMask |= 2;
                    }
                } else {
                    verified = composite.decodeBooleanElement(descriptor, 0);
                    bitMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        // endStructure is called after the loop so the decoder finishes the structure before the
        // object is built.
        composite.endStructure(descriptor);
        return new DeviceAuthPollResponse(bitMask, message, token, verified);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array order must match the descriptor indices: a plain boolean serializer for
        // verified, and nullable-wrapped string serializers for message and token.
        return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DeviceAuthPollResponse result = (DeviceAuthPollResponse) value;
        // The value is cast before the null check, so a wrong type fails with ClassCastException
        // and a null fails in checkNotNullParameter.
        Intrinsics.checkNotNullParameter(result, "value");
        PluginGeneratedSerialDescriptor descriptor = DeviceAuthPollResponseSerializer.descriptor;
        CompositeEncoder compositeOutput = encoder.beginStructure(descriptor);
        boolean verified = result.verified;
        String token = result.token;
        String message = result.message;
        // verified is always written. message and token are written only when non-null or when
        // shouldEncodeElementDefault returns true.
        compositeOutput.encodeBooleanElement(descriptor, 0, verified);
        // Example with shouldEncodeElementDefault false: verified true, message null and token "t"
        // produce output with only verified and token.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || message != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, message);
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || token != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, token);
        }
        compositeOutput.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // The type is not generic, so there are no type-parameter serializers.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
