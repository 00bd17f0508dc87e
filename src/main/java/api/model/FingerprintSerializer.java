/*
 * Maps Fingerprint to and from a serialized object of nine string elements. NAMES drives both the
 * descriptor and the element indices. Position i in NAMES, in the value arrays of deserialize and
 * serialize, and in the constructor's argument order must all agree. deserialize fills a nine-slot
 * array by index and records a bitmask of seen indices for the Fingerprint constructor, while
 * serialize writes all nine strings every time.
 */
package api.model;

import java.util.Arrays;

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
 * Serializer for Fingerprint: nine required strings, in constructor order.
 */
public final class FingerprintSerializer implements GeneratedSerializer {
    public static final FingerprintSerializer INSTANCE = new FingerprintSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;
    /**
     * The order fixes each element's index: username is 0 and platformFingerprint is 8.
     */
    private static final String[] NAMES = {"username", "hostname", "platform", "osVersion", "kernelVersion", "arch", "deviceModel", "serialNumber", "platformFingerprint"};

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.Fingerprint", INSTANCE, 9);
        for (String name : NAMES) {
            desc.addElement(name, false);
        }
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = new KSerializer[9];
        // One StringSerializer instance serves all nine slots, since every element is a plain
        // string.
        Arrays.fill(serializers, StringSerializer.INSTANCE);
        return serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        String[] v = new String[9];
        // Bit i is set when element i is read. With all nine present, flags is 511; a reply
        // missing serialNumber (index 7) gives 511 - 128 = 383.
        int flags = 0;
        while (true) {
            int index = dec.decodeElementIndex(desc);
            if (index == -1) {
                break;
            }
            // -1 was handled above, so this rejects any other negative code and any index of 9 or
            // more.
            if (index < 0 || index > 8) {
                throw new UnknownFieldException(index);
            }
            // A repeated key overwrites the earlier value; its bit is already set, so flags does
            // not change.
            v[index] = dec.decodeStringElement(desc, index);
            flags |= 1 << index;
        }
        dec.endStructure(desc);
        return new Fingerprint(flags, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8]);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Fingerprint f = (Fingerprint) value;
        Intrinsics.checkNotNullParameter(f, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        String[] v = {f.username, f.hostname, f.platform, f.osVersion, f.kernelVersion, f.arch, f.deviceModel, f.serialNumber, f.platformFingerprint};
        for (int i = 0; i < 9; i++) {
            // Every element is written in NAMES order, with no skipping of defaults.
            enc.encodeStringElement(desc, i, v[i]);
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
