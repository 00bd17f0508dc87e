/*
 * Converts APIResponse to and from any kotlinx.serialization format. It uses a caller-supplied
 * serializer for the payload and built-in Boolean, String and Int serializers for the other five
 * elements. deserialize walks the elements the decoder reports, records which ones appeared in a
 * bitmask and hands that mask to the APIResponse constructor. serialize reads the public fields
 * back and writes each one only if it is non-null or the encoder asks for default values. Element
 * indices 0 to 5 must stay in the same order in the descriptor, childSerializers, deserialize and
 * serialize.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class APIResponseSerializer implements GeneratedSerializer {

    /**
     * Serializer for the payload element, index 0. It is supplied per instance, so each payload
     * type needs its own APIResponseSerializer.
     */
    public final KSerializer dataSerializer;
    /**
     * Describes the six elements, all marked optional. It is built per instance because it is
     * given this serializer.
     */
    public final PluginGeneratedSerialDescriptor descriptor;

    /**
     * Element names are added in index order, so the name at each position must match the index
     * used in deserialize and serialize.
     */
    public APIResponseSerializer(KSerializer typeSerial0) {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.APIResponse", this, 6);
        desc.addElement("data", true);
        desc.addElement("success", true);
        desc.addElement("error", true);
        desc.addElement("message", true);
        desc.addElement("status", true);
        desc.addElement("stack", true);
        this.descriptor = desc;
        this.dataSerializer = typeSerial0;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        SerialDescriptor desc = this.descriptor;
        // beginStructure and endStructure bracket all element reads. Each element read goes
        // through dec rather than decoder.
        kotlinx.serialization.encoding.CompositeDecoder dec = decoder.beginStructure(desc);

        Object data = null;
        Boolean success = null;
        Boolean error = null;
        String message = null;
        Integer status = null;
        String stack = null;

        boolean running = true;
        // one bit per element that was read
        int flags = 0;

        while (running) {
            // The decoder reports the next element index it found, and -1 marks the end of the
            // structure. Elements can arrive in any order and may be absent.
            int index = dec.decodeElementIndex(desc);

            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    // The current value is passed as the previous value, which matters if the same
                    // element appears twice. A null in the input is accepted and still sets the
                    // bit.
                    data = dec.decodeNullableSerializableElement(desc, 0, this.dataSerializer, data);
                    flags |= 1;
                    break;
                case 1:
                    success = (Boolean) dec.decodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, success);
                    flags |= 2;
                    break;
                case 2:
                    error = (Boolean) dec.decodeNullableSerializableElement(desc, 2, BooleanSerializer.INSTANCE, error);
                    flags |= 4;
                    break;
                case 3:
                    message = (String) dec.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, message);
                    flags |= 8;
                    break;
                case 4:
                    status = (Integer) dec.decodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, status);
                    flags |= 16;
                    break;
                case 5:
                    stack = (String) dec.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, stack);
                    flags |= 32;
                    break;
                default:
                    // An index outside 0 to 5 aborts decoding with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }

        dec.endStructure(desc);

        // For input holding only success and status, the mask is 2 | 16 = 18, so the other four
        // fields end up null.
        return new APIResponse(flags, data, success, error, message, status, stack);
    }

    /**
     * Every element is wrapped as nullable, matching the Boolean, Integer and String fields. The
     * order must match the descriptor indices.
     */
    @Override
    public final KSerializer[] childSerializers() {
        KSerializer data = this.dataSerializer;
        return new KSerializer[]{
                BuiltinSerializersKt.getNullable(data),
                BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
        };
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast runs before the null check, so a value of another type fails with
        // ClassCastException, while a null value reaches checkNotNullParameter and is rejected
        // there.
        APIResponse response = (APIResponse) value;
        Intrinsics.checkNotNullParameter(response, "value");

        SerialDescriptor desc = this.descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);

        Object data = response.data;
        Boolean success = response.success;
        Boolean error = response.error;
        String message = response.message;
        Integer status = response.status;
        String stack = response.stack;

        APIResponseCompanion companion = APIResponse.Companion;

        // A null element is skipped unless shouldEncodeElementDefault returns true for its index.
        // Absent fields therefore stay absent in the output and decode back to null through their
        // cleared bit.
        if (enc.shouldEncodeElementDefault(desc, 0) || data != null) {
            enc.encodeNullableSerializableElement(desc, 0, this.dataSerializer, data);
        }

        if (enc.shouldEncodeElementDefault(desc, 1) || success != null) {
            enc.encodeNullableSerializableElement(desc, 1, BooleanSerializer.INSTANCE, success);
        }

        if (enc.shouldEncodeElementDefault(desc, 2) || error != null) {
            enc.encodeNullableSerializableElement(desc, 2, BooleanSerializer.INSTANCE, error);
        }

        if (enc.shouldEncodeElementDefault(desc, 3) || message != null) {
            enc.encodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, message);
        }

        if (enc.shouldEncodeElementDefault(desc, 4) || status != null) {
            enc.encodeNullableSerializableElement(desc, 4, IntSerializer.INSTANCE, status);
        }

        if (enc.shouldEncodeElementDefault(desc, 5) || stack != null) {
            enc.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, stack);
        }

        enc.endStructure(desc);
    }

    /**
     * Exposes the payload serializer as the single type-argument serializer, matching the one
     * parameter T.
     */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[]{this.dataSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}
