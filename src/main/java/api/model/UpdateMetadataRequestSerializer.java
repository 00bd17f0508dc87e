/*
 * Converts UpdateMetadataRequest to and from any kotlinx.serialization format by walking the
 * two-element descriptor built once in the static block. deserialize takes elements in whatever
 * order the decoder reports them and records each seen index as a bit; serialize always writes
 * both, in index order.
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
/**
 * Serializer for UpdateMetadataRequest:
 * fingerprint (index 0) and postures (index 1), both required objects.
 */
public final class UpdateMetadataRequestSerializer implements GeneratedSerializer {
    public static final UpdateMetadataRequestSerializer INSTANCE = new UpdateMetadataRequestSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.UpdateMetadataRequest", INSTANCE, 2);
        // false marks the element as required, not optional.
        desc.addElement("fingerprint", false);
        desc.addElement("postures", false);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the descriptor indices: 0 fingerprint, 1 postures.
        return new KSerializer[]{FingerprintSerializer.INSTANCE, PosturesSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        Fingerprint fingerprint = null;
        Postures postures = null;
        int flags = 0;
        boolean running = true;
        while (running) {
            // The decoder returns -1 once the structure has no more elements; any index other than
            // 0 or 1 is rejected below.
            int index = dec.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    fingerprint = (Fingerprint) dec.decodeSerializableElement(desc, 0, FingerprintSerializer.INSTANCE, fingerprint);
                    // Each seen element sets its bit: fingerprint alone gives 1, postures alone 2,
                    // both 3; the mask goes to the UpdateMetadataRequest constructor with the
                    // values, and an element never seen stays null.
                    flags |= 1;
                    break;
                case 1:
                    postures = (Postures) dec.decodeSerializableElement(desc, 1, PosturesSerializer.INSTANCE, postures);
                    flags |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        dec.endStructure(desc);
        return new UpdateMetadataRequest(flags, fingerprint, postures);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A value of another type fails at the cast; null passes the cast and is rejected by the
        // check after it.
        UpdateMetadataRequest request = (UpdateMetadataRequest) value;
        Intrinsics.checkNotNullParameter(request, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        enc.encodeSerializableElement(desc, 0, FingerprintSerializer.INSTANCE, request.fingerprint);
        enc.encodeSerializableElement(desc, 1, PosturesSerializer.INSTANCE, request.postures);
        enc.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // No type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
