/*
 * Converts Org to and from any kotlinx.serialization format through one shared instance. Its
 * static descriptor lists two required string elements, orgId and name. deserialize reads them as
 * plain strings in any order, tracks which appeared in a two-bit mask and passes that mask with
 * both values to Org's constructor. serialize always writes both elements.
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

public final class OrgSerializer implements GeneratedSerializer {

    /**
     * Must stay above the static block, which passes INSTANCE to the descriptor.
     */
    public static final OrgSerializer INSTANCE = new OrgSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.Org", INSTANCE, 2);
        // false marks both elements as required rather than optional.
        desc.addElement("orgId", false);
        desc.addElement("name", false);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Both element serializers are non-null String serializers, matching decodeStringElement
        // and encodeStringElement below.
        StringSerializer string = StringSerializer.INSTANCE;
        return new KSerializer[]{string, string};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder dec = decoder.beginStructure(desc);

        String orgId = null;
        String name = null;

        boolean running = true;
        // one bit per element that was read
        int flags = 0;

        while (running) {
            int index = dec.decodeElementIndex(desc);

            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    // Reads the element as a plain string and sets bit 1. A repeated orgId keeps
                    // the last value read.
                    orgId = dec.decodeStringElement(desc, 0);
                    flags |= 1;
                    break;
                case 1:
                    name = dec.decodeStringElement(desc, 1);
                    flags |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }

        dec.endStructure(desc);

        // No presence check happens here; the mask is the only record of which elements appeared.
        // If name was absent, the mask is 1 and name is still null.
        return new Org(flags, orgId, name);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Org org = (Org) value;

        Intrinsics.checkNotNullParameter(org, "value");

        SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder enc = encoder.beginStructure(desc);

        // Both fields are written unconditionally, in index order.
        enc.encodeStringElement(desc, 0, org.orgId);
        enc.encodeStringElement(desc, 1, org.name);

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
