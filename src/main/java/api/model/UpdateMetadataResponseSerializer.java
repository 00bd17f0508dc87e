/*
 * Converts UpdateMetadataResponse to and from any kotlinx.serialization format through one shared
 * instance. Its static descriptor holds a single required string element, status. deserialize
 * loops until the decoder reports the end, reading status whenever it appears, and passes a
 * one-bit mask to the response constructor. serialize writes status unconditionally.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class UpdateMetadataResponseSerializer implements GeneratedSerializer {

    /**
     * Must be initialized before the static block, which passes INSTANCE to the descriptor.
     */
    public static final UpdateMetadataResponseSerializer INSTANCE = new UpdateMetadataResponseSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.UpdateMetadataResponse", INSTANCE, 1);
        // false marks status as required.
        desc.addElement("status", false);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder dec = decoder.beginStructure(desc);

        String status = null;
        boolean running = true;
        int flags = 0;

        while (running) {
            int index = dec.decodeElementIndex(desc);

            // -1 ends the loop, 0 is status, and any other index throws UnknownFieldException.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                status = dec.decodeStringElement(desc, 0);
                // Assigning 1 rather than OR-ing gives the same result because there is only one
                // element. A repeated status keeps the last value read.
                flags = 1;
            } else {
                throw new UnknownFieldException(index);
            }
        }

        dec.endStructure(desc);

        // If status never appeared, flags is 0 and status is null; no check happens here.
        return new UpdateMetadataResponse(flags, status);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        UpdateMetadataResponse response = (UpdateMetadataResponse) value;

        Intrinsics.checkNotNullParameter(response, "value");

        SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder enc = encoder.beginStructure(desc);

        // status is written with encodeStringElement, so it is treated as a non-null string.
        enc.encodeStringElement(desc, 0, response.status);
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
