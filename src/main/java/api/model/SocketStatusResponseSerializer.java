/*
 * Converts SocketStatusResponse to and from kotlinx.serialization formats as eleven elements: a
 * nullable status, required connected and terminated booleans, and eight optional nullable
 * elements (tunnelIP, version, agent, peers, registered, orgId, networkSettings and error).
 * Decoding collects the values and an 11-bit presence mask and passes them to the
 * SocketStatusResponse constructor. Encoding always writes the two booleans, and writes each
 * nullable element only when it is set or the format asks for defaults. NetworkSettings and
 * OlmError go through their own serializers.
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
import java.util.Map;

/**
 * Serializer for SocketStatusResponse with eleven elements at indices 0 to 10, in the order of the
 * calls below. deserialize, childSerializers and serialize all rely on that order.
 */
public final class SocketStatusResponseSerializer implements GeneratedSerializer {
    public static final SocketStatusResponseSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The instance exists before the descriptor because the descriptor constructor takes it as
        // the serializer it describes.
        SocketStatusResponseSerializer instance = new SocketStatusResponseSerializer();
        INSTANCE = instance;
        // The count 11 must equal the number of addElement calls. Each bit value used in
        // deserialize is 1 shifted left by the element's index.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.SocketStatusResponse", instance, 11);
        serialDescriptor.addElement("status", true);
        // connected and terminated are the only elements marked required; status and the eight
        // elements after terminated may be missing.
        serialDescriptor.addElement("connected", false);
        serialDescriptor.addElement("terminated", false);
        serialDescriptor.addElement("tunnelIP", true);
        serialDescriptor.addElement("version", true);
        serialDescriptor.addElement("agent", true);
        serialDescriptor.addElement("peers", true);
        serialDescriptor.addElement("registered", true);
        serialDescriptor.addElement("orgId", true);
        serialDescriptor.addElement("networkSettings", true);
        serialDescriptor.addElement("error", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        PluginGeneratedSerialDescriptor descriptor = SocketStatusResponseSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        KSerializer[] childSerializers = SocketStatusResponse.$childSerializers;
        boolean decoding = true;
        // The two required booleans start as false and stay false if absent, so their absence
        // shows only as clear bit values 2 and 4 in bitMask.
        boolean connected = false;
        boolean terminated = false;
        // bitMask reaches 2047 when all eleven elements are read.
        int bitMask = 0;
        String status = null;
        String tunnelIP = null;
        String version = null;
        String agent = null;
        Map peers = null;
        Boolean registered = null;
        String orgId = null;
        NetworkSettings networkSettings = null;
        OlmError error = null;
        while (decoding) {
            // Elements may arrive in any order; decodeElementIndex maps each key to its descriptor
            // index.
            int index = composite.decodeElementIndex(descriptor);
            switch (index) {
                // -1 means the structure has no more elements.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // status is nullable and optional, so an explicit null and a missing key both
                    // leave status null; only bit value 1 tells them apart.
                    status = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, status);
                    bitMask |= 1;
                    break;
                case 1:
                    // connected and terminated use decodeBooleanElement, which has no null form,
                    // unlike the nullable registered flag at index 7.
                    connected = composite.decodeBooleanElement(descriptor, 1);
                    bitMask |= 2;
                    break;
                case 2:
                    terminated = composite.decodeBooleanElement(descriptor, 2);
                    bitMask |= 4;
                    break;
                case 3:
                    tunnelIP = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, tunnelIP);
                    bitMask |= 8;
                    break;
                case 4:
                    version = (String) composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, version);
                    bitMask |= 16;
                    break;
                case 5:
                    agent = (String) composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, agent);
                    bitMask |= 32;
                    break;
                case 6:
                    // peers uses the map serializer at SocketStatusResponse.childSerializers[6];
                    // the same entry is used in childSerializers and serialize.
                    peers = (Map) composite.decodeNullableSerializableElement(descriptor, 6, childSerializers[6], peers);
                    bitMask |= 64;
                    break;
                case 7:
                    registered = (Boolean) composite.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer.INSTANCE, registered);
                    bitMask |= 128;
                    break;
                case 8:
                    orgId = (String) composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, orgId);
                    bitMask |= 256;
                    break;
                case 9:
                    networkSettings = (NetworkSettings) composite.decodeNullableSerializableElement(descriptor, 9, NetworkSettingsSerializer.INSTANCE, networkSettings);
                    bitMask |= 512;
                    break;
                case 10:
                    // error is decoded with OlmErrorSerializer. As with the other nullable
                    // elements, an explicit null sets bit value 1024 and leaves error null.
                    error = (OlmError) composite.decodeNullableSerializableElement(descriptor, 10, OlmErrorSerializer.INSTANCE, error);
                    bitMask |= 1024;
                    break;
                default:
                    // An index outside 0 to 10 stops decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // Example: input with connected true, terminated false and a peers map gives bitMask 2 | 4
        // | 64 = 70, with every other field null.
        return new SocketStatusResponse(bitMask, status, connected, terminated, tunnelIP, version, agent, peers, registered, orgId, networkSettings, error);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] childSerializers = SocketStatusResponse.$childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // Entries follow descriptor order. Only connected and terminated use the bare
        // BooleanSerializer; registered and every other element are wrapped by getNullable.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), booleanSerializer, booleanSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(childSerializers[6]), BuiltinSerializersKt.getNullable(booleanSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(NetworkSettingsSerializer.INSTANCE), BuiltinSerializersKt.getNullable(OlmErrorSerializer.INSTANCE)};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SocketStatusResponse result = (SocketStatusResponse) value;
        Intrinsics.checkNotNullParameter(result, "value");
        // status is read before beginStructure, but it is still the first element encoded, which
        // keeps the index order 0 to 10.
        String status = result.status;
        PluginGeneratedSerialDescriptor descriptor = SocketStatusResponseSerializer.descriptor;
        CompositeEncoder compositeOutput = encoder.beginStructure(descriptor);
        KSerializer[] childSerializers = SocketStatusResponse.$childSerializers;
        // Each nullable field is written only when it is non-null or when shouldEncodeElementDefault returns
        // true.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || status != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, status);
        }
        boolean connected = result.connected;
        OlmError error = result.error;
        NetworkSettings networkSettings = result.networkSettings;
        String orgId = result.orgId;
        Boolean registered = result.registered;
        Map peers = result.peers;
        String agent = result.agent;
        String version = result.version;
        String tunnelIP = result.tunnelIP;
        // The two primitive booleans are written unconditionally, even when false.
        compositeOutput.encodeBooleanElement(descriptor, 1, connected);
        compositeOutput.encodeBooleanElement(descriptor, 2, result.terminated);
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || tunnelIP != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, tunnelIP);
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || version != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, version);
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || agent != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, agent);
        }
        // peers is written with the same $childSerializers[6] entry that deserialize reads with,
        // so the encoded map matches what decoding expects.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || peers != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 6, childSerializers[6], peers);
        }
        // A registered value of false is still written, because only null is skipped; with
        // defaults off, a null registered is left out.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || registered != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 7, BooleanSerializer.INSTANCE, registered);
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || orgId != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, orgId);
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || networkSettings != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 9, NetworkSettingsSerializer.INSTANCE, networkSettings);
        }
        // Example with defaults off: a response with connected true, terminated false and only
        // error set among the nullable fields writes indices 1, 2 and 10.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || error != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 10, OlmErrorSerializer.INSTANCE, error);
        }
        compositeOutput.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // SocketStatusResponse is not generic, so this array is empty.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the static descriptor shared by every call.
        return descriptor;
    }
}
