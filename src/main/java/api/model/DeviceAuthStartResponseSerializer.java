/*
 * Converts DeviceAuthStartResponse to and from a kotlinx.serialization format. A static descriptor
 * lists the two element names. deserialize walks the element indices the decoder reports, collects
 * the values and a bitmask of seen elements, then hands both to the DeviceAuthStartResponse
 * constructor. serialize writes an element only when it is non-null or the format asks for default
 * values. The one INSTANCE is shared through DeviceAuthStartResponseCompanion.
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
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for DeviceAuthStartResponse: code (index 0) and expiresInSeconds (index 1), both
 * optional and nullable.
 */
public final class DeviceAuthStartResponseSerializer implements GeneratedSerializer {
    public static final DeviceAuthStartResponseSerializer INSTANCE = new DeviceAuthStartResponseSerializer();
    /**
     * Built once in the static block. The order of its addElement calls fixes indices 0 and 1,
     * which the switch in deserialize and the checks in serialize repeat by hand, so reordering
     * those calls breaks the mapping.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The last argument, 2, is the element count and must match the addElement calls below.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.DeviceAuthStartResponse", INSTANCE, 2);
        // true marks the element optional: a missing key is allowed and leaves the local null with
        // its flag bit clear.
        desc.addElement("code", true);
        desc.addElement("expiresInSeconds", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order matches the descriptor indices, and each serializer is wrapped as nullable so
        // an explicit null value is accepted.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        String code = null;
        Integer expiresInSeconds = null;
        // Bit 0 marks code as seen and bit 1 marks expiresInSeconds, so a reply with only code
        // gives flags 1 and one with both gives 3.
        int flags = 0;
        boolean running = true;
        while (running) {
            int index = dec.decodeElementIndex(desc);
            switch (index) {
                // -1 is the decoder's end-of-structure signal.
                case -1:
                    running = false;
                    break;
                case 0:
                    code = (String) dec.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, code);
                    flags |= 1;
                    break;
                case 1:
                    expiresInSeconds = (Integer) dec.decodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, expiresInSeconds);
                    flags |= 2;
                    break;
                // An index outside the descriptor is rejected instead of being skipped.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        dec.endStructure(desc);
        return new DeviceAuthStartResponse(flags, code, expiresInSeconds);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DeviceAuthStartResponse response = (DeviceAuthStartResponse) value;
        Intrinsics.checkNotNullParameter(response, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        // With a format that does not encode defaults, a null element is left out entirely; for
        // example, code "abc" with expiresInSeconds null produces only the code key.
        if (enc.shouldEncodeElementDefault(desc, 0) || response.code != null) {
            enc.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, response.code);
        }
        if (enc.shouldEncodeElementDefault(desc, 1) || response.expiresInSeconds != null) {
            enc.encodeNullableSerializableElement(desc, 1, IntSerializer.INSTANCE, response.expiresInSeconds);
        }
        enc.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
