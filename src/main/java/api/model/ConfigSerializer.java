/*
 * Converts Config to and from any kotlinx.serialization format through one shared instance, whose
 * static descriptor names the five elements, all optional. deserialize reads elements in whatever
 * order the decoder reports them and sets one bit per element seen. It passes the mask to the
 * Config constructor so absent elements become null. serialize writes an element only when it is
 * non-null or the encoder asks for defaults. The element order must agree across the descriptor,
 * childSerializers and both directions.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class ConfigSerializer implements GeneratedSerializer {

    /**
     * Declared before the static block so that INSTANCE already exists when the descriptor is
     * created with it. Swapping the order would hand the descriptor a null serializer.
     */
    public static final ConfigSerializer INSTANCE = new ConfigSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.Config", INSTANCE, 5);
        desc.addElement("dnsOverrideEnabled", true);
        desc.addElement("dnsTunnelEnabled", true);
        desc.addElement("primaryDNSServer", true);
        desc.addElement("secondaryDNSServer", true);
        desc.addElement("logCollectionEnabled", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Each element is exposed as nullable, in descriptor index order.
        BooleanSerializer bool = BooleanSerializer.INSTANCE;
        StringSerializer string = StringSerializer.INSTANCE;

        return new KSerializer[]{
                BuiltinSerializersKt.getNullable(bool),
                BuiltinSerializersKt.getNullable(bool),
                BuiltinSerializersKt.getNullable(string),
                BuiltinSerializersKt.getNullable(string),
                BuiltinSerializersKt.getNullable(bool)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder dec = decoder.beginStructure(desc);

        Boolean dnsOverrideEnabled = null;
        Boolean dnsTunnelEnabled = null;
        String primaryDNSServer = null;
        String secondaryDNSServer = null;
        Boolean logCollectionEnabled = null;
        boolean running = true;
        // one bit per element that was read
        int flags = 0;

        while (running) {
            // Returns -1 once the structure is exhausted. Indices 0 to 4 match the descriptor
            // order.
            int index = dec.decodeElementIndex(desc);

            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    // The value read so far is passed as the previous value. An explicit null in
                    // the input is accepted and still sets the element's bit.
                    dnsOverrideEnabled = (Boolean) dec.decodeNullableSerializableElement(desc, 0, BooleanSerializer.INSTANCE, dnsOverrideEnabled);
                    flags |= 1;
                    break;
                case 1:
                    dnsTunnelEnabled = (Boolean) dec.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, dnsTunnelEnabled);
                    flags |= 2;
                    break;
                case 2:
                    primaryDNSServer = (String) dec.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, primaryDNSServer);
                    flags |= 4;
                    break;
                case 3:
                    secondaryDNSServer = (String) dec.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, secondaryDNSServer);
                    flags |= 8;
                    break;
                case 4:
                    logCollectionEnabled = (Boolean) dec.decodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, logCollectionEnabled);
                    flags |= 16;
                    break;
                default:
                    // Indices beyond 4 stop decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }

        dec.endStructure(desc);

        // Input containing only the two server strings yields flags 4 | 8 = 12, which leaves the
        // three switches null.
        return new Config(flags, dnsOverrideEnabled, dnsTunnelEnabled, primaryDNSServer, secondaryDNSServer, logCollectionEnabled);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // A value of another type fails at the cast, and null fails at the following check.
        Config config = (Config) value;
        Intrinsics.checkNotNullParameter(config, "value");

        SerialDescriptor desc = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder enc = encoder.beginStructure(desc);

        Boolean dnsOverrideEnabled = config.dnsOverrideEnabled;
        Boolean dnsTunnelEnabled = config.dnsTunnelEnabled;
        String primaryDNSServer = config.primaryDNSServer;
        String secondaryDNSServer = config.secondaryDNSServer;
        Boolean logCollectionEnabled = config.logCollectionEnabled;

        // Null elements are skipped, so a decoded copy gets the same nulls back through cleared
        // bits. If shouldEncodeElementDefault asks for every element, nulls are written explicitly
        // instead.
        if (enc.shouldEncodeElementDefault(desc, 0) || dnsOverrideEnabled != null) {
            enc.encodeNullableSerializableElement(desc, 0, BooleanSerializer.INSTANCE, dnsOverrideEnabled);
        }

        if (enc.shouldEncodeElementDefault(desc, 1) || dnsTunnelEnabled != null) {
            enc.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, dnsTunnelEnabled);
        }

        if (enc.shouldEncodeElementDefault(desc, 2) || primaryDNSServer != null) {
            enc.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, primaryDNSServer);
        }

        if (enc.shouldEncodeElementDefault(desc, 3) || secondaryDNSServer != null) {
            enc.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, secondaryDNSServer);
        }

        if (enc.shouldEncodeElementDefault(desc, 4) || logCollectionEnabled != null) {
            enc.encodeNullableSerializableElement(desc, 4, BooleanSerializer.INSTANCE, logCollectionEnabled);
        }

        enc.endStructure(desc);
    }

    /**
     * Config has no type parameters, so the shared empty array is returned.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
