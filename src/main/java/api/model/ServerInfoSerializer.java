/*
 * Converts ServerInfo to and from any kotlinx.serialization format through one shared instance.
 * Its static descriptor has five elements: the first four required and the last optional.
 * deserialize reads strings and booleans directly, records each element in a bitmask and hands it
 * to ServerInfo's constructor, which throws if any required bit is missing. serialize always
 * writes the four required elements. It writes the license type only when that field is non-null
 * or the encoder asks for defaults.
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

public final class ServerInfoSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block, which needs INSTANCE when creating the descriptor.
     */
    public static final ServerInfoSerializer INSTANCE = new ServerInfoSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "net.quavomex.Quavomex.util.ServerInfo", INSTANCE, 5);
        desc.addElement("version", false);
        desc.addElement("supporterStatusValid", false);
        desc.addElement("build", false);
        desc.addElement("enterpriseLicenseValid", false);
        // Only this element is optional, matching the nullable license-type field and the mask 15
        // the constructor insists on.
        desc.addElement("enterpriseLicenseType", true);
        descriptor = desc;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer string = StringSerializer.INSTANCE;
        KSerializer bool = BooleanSerializer.INSTANCE;
        // Only the fifth entry is nullable. The booleans are primitives, and the two strings are
        // read with decodeStringElement.
        return new KSerializer[]{string, bool, string, bool, BuiltinSerializersKt.getNullable(string)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        String version = null;
        // These starting values only fill the locals. If a required element is absent, the
        // constructor throws before they are kept; an absent license type becomes null.
        boolean supporterStatusValid = false;
        String build = null;
        boolean enterpriseLicenseValid = false;
        String enterpriseLicenseType = null;
        // one bit per element that was read
        int flags = 0;
        boolean running = true;
        while (running) {
            int index = dec.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    // continue jumps back to the loop test, which now sees running as false and
                    // exits. It acts like break in the other serializers.
                    continue;
                case 0:
                    version = dec.decodeStringElement(desc, 0);
                    flags |= 1;
                    continue;
                case 1:
                    supporterStatusValid = dec.decodeBooleanElement(desc, 1);
                    flags |= 2;
                    continue;
                case 2:
                    build = dec.decodeStringElement(desc, 2);
                    flags |= 4;
                    continue;
                case 3:
                    enterpriseLicenseValid = dec.decodeBooleanElement(desc, 3);
                    flags |= 8;
                    continue;
                case 4:
                    // Unlike the required elements, a null value is accepted here. The value read
                    // so far is passed as the previous value.
                    enterpriseLicenseType = (String) dec.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, enterpriseLicenseType);
                    flags |= 16;
                    continue;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        dec.endStructure(desc);
        // For input with version, build and both flags but no license type, the mask is 1 | 2 | 4
        // | 8 = 15, which passes the constructor check.
        return new ServerInfo(flags, version, supporterStatusValid, build, enterpriseLicenseValid, enterpriseLicenseType);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ServerInfo info = (ServerInfo) value;
        Intrinsics.checkNotNullParameter(info, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        String version = info.version;
        String licenseType = info.enterpriseLicenseType;
        // The four required elements are written unconditionally, in index order.
        enc.encodeStringElement(desc, 0, version);
        enc.encodeBooleanElement(desc, 1, info.supporterStatusValid);
        enc.encodeStringElement(desc, 2, info.build);
        enc.encodeBooleanElement(desc, 3, info.enterpriseLicenseValid);
        // A null license type is left out unless the encoder requests defaults. Decoding then
        // clears bit 16 and restores null.
        if (enc.shouldEncodeElementDefault(desc, 4) || licenseType != null) {
            enc.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, licenseType);
        }
        enc.endStructure(desc);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
