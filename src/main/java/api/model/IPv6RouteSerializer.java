/*
 * Converts IPv6Route to and from a four-element structure: a required destination string plus an
 * optional prefix length, gateway and default flag, named in snake case on the wire. deserialize
 * reads elements in whatever order the decoder reports them, sets a bit per index in a mask and
 * passes the mask and values to the IPv6Route constructor. serialize always writes the
 * destination, and writes each optional element only when it is non-null or the format asks for
 * defaults. One instance and one descriptor, made at class load, are shared by all calls.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class IPv6RouteSerializer implements GeneratedSerializer {

    public static final IPv6RouteSerializer $INSTANCE = new IPv6RouteSerializer();
    public static final IPv6RouteSerializer INSTANCE = $INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.IPv6Route", $INSTANCE, 4);
        // Only this element is marked non-optional; the true flags on the other three let input
        // omit them.
        pluginGeneratedSerialDescriptor.addElement("destination_address", false);
        pluginGeneratedSerialDescriptor.addElement("network_prefix_length", true);
        pluginGeneratedSerialDescriptor.addElement("gateway_address", true);
        pluginGeneratedSerialDescriptor.addElement("is_default", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Each local starts null and is passed as the previous value to its nullable decode call.
        String destination = null;
        Integer prefixLength = null;
        String gateway = null;
        Boolean defaultRoute = null;
        // fieldMask gets bit 1, 2, 4 or 8 per decoded index. Example: only destination_address and
        // is_default gives 9.
        int fieldMask = 0;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            // -1 signals the end of the structure and stops the loop.
            if (decodeElementIndex != -1) {
                if (decodeElementIndex != 0) {
                    if (decodeElementIndex == 1) {
                        // An explicit null on input leaves prefixLength null but still sets bit
                        // value 2, so the mask records the element as present.
                        prefixLength = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, prefixLength);
                        fieldMask |= 2;
                    } else if (decodeElementIndex == 2) {
                        gateway = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, gateway);
                        fieldMask |= 4;
                    } else if (decodeElementIndex != 3) {
                        // Indexes above 3, for example 4, throw UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        defaultRoute = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, defaultRoute);
                        fieldMask |= 8;
                    }
                } else {
                    destination = beginStructure.decodeStringElement(serialDescriptor, 0);
                    fieldMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // The mask comes first so the constructor can tell which values came from input.
        return new IPv6Route(fieldMask, destination, prefixLength, gateway, defaultRoute);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] childSerializers() {
        // Same order as the descriptor: a non-null string, then nullable int, string and boolean
        // serializers.
        return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object route) {
        IPv6Route iPv6Route = (IPv6Route) route;
        Intrinsics.checkNotNullParameter(iPv6Route, "value");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        String destination = iPv6Route.destinationAddress;
        Boolean defaultRoute = iPv6Route.isDefault;
        String gateway = iPv6Route.gatewayAddress;
        Integer prefixLength = iPv6Route.networkPrefixLength;
        // The destination is always written, as a plain string, because it is the only required
        // element.
        beginStructure.encodeStringElement(serialDescriptor, 0, destination);
        // Example: when prefixLength is null and the format does not encode defaults, index 1 is
        // skipped and no network_prefix_length key is written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || prefixLength != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, prefixLength);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || gateway != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, gateway);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || defaultRoute != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, BooleanSerializer.INSTANCE, defaultRoute);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
