/*
 * Converts OlmError, a pair of code and message strings, to and from a kotlinx.serialization
 * format. deserialize loops over the element indices the decoder reports, keeps the last value
 * seen for each and builds a bitmask of which were present. It then passes the mask and the values
 * to the OlmError constructor. serialize always writes both strings in index order.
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

/**
 * Serializer for OlmError: code at index 0 and message at index 1, both required strings.
 */
public final class OlmErrorSerializer implements GeneratedSerializer {
    public static final OlmErrorSerializer INSTANCE = new OlmErrorSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.OlmError", INSTANCE, 2);
        // false marks the element required; neither element has a default.
        desc.addElement("code", false);
        desc.addElement("message", false);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        String code = null;
        String message = null;
        // Bit 0 stands for code and bit 1 for message, so an object with only message yields 2 and
        // one with both yields 3.
        int flags = 0;
        boolean running = true;
        while (running) {
            int index = dec.decodeElementIndex(desc);
            switch (index) {
                // The decoder returns -1 once no element remains.
                case -1:
                    running = false;
                    break;
                case 0:
                    // code stays null until its key appears, and a later duplicate replaces it.
                    code = dec.decodeStringElement(desc, 0);
                    flags |= 1;
                    break;
                case 1:
                    message = dec.decodeStringElement(desc, 1);
                    flags |= 2;
                    break;
                default:
                    // An index above 1 cannot match any element of this descriptor.
                    throw new UnknownFieldException(index);
            }
        }
        dec.endStructure(desc);
        // The mask travels with the values, so OlmError's constructor learns which elements were
        // present; a missing one leaves its value null.
        return new OlmError(flags, code, message);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        OlmError error = (OlmError) value;
        Intrinsics.checkNotNullParameter(error, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        enc.encodeStringElement(desc, 0, error.code);
        // Both are written every time because both elements are required, so no default is ever
        // skipped here.
        enc.encodeStringElement(desc, 1, error.message);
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
