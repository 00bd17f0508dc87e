/*
 * Reads and writes NetworkSettings as an empty structure. deserialize opens the object, expects
 * the decoder to report the end at once and returns a fresh stateless instance. serialize opens
 * and closes the structure with nothing in between, which Json writes as {}.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

/**
 * Serializer for NetworkSettings, which models no element: every key of the object is unknown and
 * is skipped by a Json that ignores unknown keys.
 */
public final class NetworkSettingsSerializer implements GeneratedSerializer {
    public static final NetworkSettingsSerializer INSTANCE = new NetworkSettingsSerializer();
    /**
     * An element count of 0 means no index is valid, so any index the decoder reports is an error.
     */
    public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.NetworkSettings", INSTANCE, 0);

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[0];
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        // One call is enough: with no elements, the first index must already be -1, the end
        // marker.
        int index = dec.decodeElementIndex(desc);
        if (index != -1) {
            throw new UnknownFieldException(index);
        }
        dec.endStructure(desc);
        // 0 is passed as the seen mask because nothing was read.
        return new NetworkSettings(0);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Intrinsics.checkNotNullParameter((NetworkSettings) value, "value");
        // endStructure is called on the encoder that beginStructure returned, as the library
        // requires.
        encoder.beginStructure(descriptor).endStructure(descriptor);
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
