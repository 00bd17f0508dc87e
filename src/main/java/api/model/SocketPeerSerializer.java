/*
 * Converts SocketPeer to and from a seven-element structure in which every element is optional and
 * nullable: site id, name, connection flag, round-trip time, last-seen text, endpoint and relay
 * flag. deserialize gathers values in the order the decoder reports indexes, records each index
 * seen in a bit mask and builds SocketPeer from the mask and values. serialize writes an element
 * only when it is non-null or the format asks for defaults, so a peer with every field null can
 * encode as an empty structure. A single instance and descriptor, built at class load, are shared.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class SocketPeerSerializer implements GeneratedSerializer {

    public static final SocketPeerSerializer $INSTANCE = new SocketPeerSerializer();
    public static final SocketPeerSerializer INSTANCE = $INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.SocketPeer", $INSTANCE, 7);
        // Every element is flagged optional, so input that has none of them still decodes.
        pluginGeneratedSerialDescriptor.addElement("siteId", true);
        pluginGeneratedSerialDescriptor.addElement("name", true);
        pluginGeneratedSerialDescriptor.addElement("connected", true);
        pluginGeneratedSerialDescriptor.addElement("rtt", true);
        pluginGeneratedSerialDescriptor.addElement("lastSeen", true);
        pluginGeneratedSerialDescriptor.addElement("endpoint", true);
        pluginGeneratedSerialDescriptor.addElement("isRelay", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        // Each local starts null and is handed back to its decode call as the previous value.
        String peerName = null;
        Integer siteId = null;
        // fieldMask gets bit 1 << index per decoded element. Example: siteId, connected and rtt give 1 + 4
        // + 8 = 13.
        int fieldMask = 0;
        String lastSeen = null;
        Boolean connected = null;
        Long rtt = null;
        String endpoint = null;
        Boolean isRelay = null;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                // -1 marks the end of the structure and stops the loop.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // An explicit null on input still sets the bit, so the mask records presence
                    // separately from the value.
                    siteId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, siteId);
                    fieldMask |= 1;
                    break;
                case 1:
                    peerName = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, peerName);
                    fieldMask |= 2;
                    break;
                case 2:
                    connected = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, BooleanSerializer.INSTANCE, connected);
                    fieldMask |= 4;
                    break;
                case 3:
                    // rtt is decoded as a 64-bit Long, unlike siteId, which is a 32-bit Integer.
                    rtt = beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, rtt);
                    fieldMask |= 8;
                    break;
                case 4:
                    lastSeen = beginStructure.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, lastSeen);
                    fieldMask |= 16;
                    break;
                case 5:
                    endpoint = beginStructure.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, endpoint);
                    fieldMask |= 32;
                    break;
                case 6:
                    isRelay = beginStructure.decodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, isRelay);
                    fieldMask |= 64;
                    break;
                default:
                    // Index 7 or higher throws UnknownFieldException.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Arguments follow index order: siteId, name, connected, rtt, lastSeen, endpoint, isRelay.
        return new SocketPeer(fieldMask, siteId, peerName, connected, rtt, lastSeen, endpoint, isRelay);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] childSerializers() {
        // Entries must follow descriptor indexes 0 to 6, and each is wrapped to accept null.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object peer) {
        SocketPeer socketPeer = (SocketPeer) peer;
        Intrinsics.checkNotNullParameter(socketPeer, "value");
        // All seven fields are read into locals first; the writes below still follow index order 0
        // to 6.
        Boolean isRelay = socketPeer.isRelay;
        String endpoint = socketPeer.endpoint;
        String lastSeen = socketPeer.lastSeen;
        Long rtt = socketPeer.rtt;
        Boolean connected = socketPeer.connected;
        String peerName = socketPeer.name;
        Integer siteId = socketPeer.siteId;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Example: a peer with only name and rtt set, in a format that does not encode defaults,
        // writes indexes 1 and 3 only.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || siteId != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, IntSerializer.INSTANCE, siteId);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || peerName != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, peerName);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || connected != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, BooleanSerializer.INSTANCE, connected);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || rtt != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, rtt);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || lastSeen != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, lastSeen);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || endpoint != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, endpoint);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || isRelay != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 6, BooleanSerializer.INSTANCE, isRelay);
        }
        // Closes the structure that beginStructure opened, after every element has been written.
        beginStructure.endStructure(serialDescriptor);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }
}
