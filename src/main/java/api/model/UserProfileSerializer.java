/*
 * Converts UserProfile to and from kotlinx.serialization formats with a ten-element descriptor:
 * two required strings, then optional nullable strings, booleans and an int. Decoding fills one
 * array slot per index plus a bit mask of seen indices, then builds UserProfile in a single
 * constructor call. Encoding writes the two required strings directly and writes each optional
 * element only when it is non-null or the format asks for defaults.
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
/**
 * Serializer for UserProfile: userId and email (indices 0 and 1) are required strings; the other
 * eight are optional and nullable.
 */
public final class UserProfileSerializer implements GeneratedSerializer {
    public static final UserProfileSerializer INSTANCE = new UserProfileSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.User", INSTANCE, 10);
        desc.addElement("userId", false);
        desc.addElement("email", false);
        // true marks each of the last eight elements as optional, so a reply may leave them out.
        desc.addElement("username", true);
        desc.addElement("name", true);
        desc.addElement("type", true);
        desc.addElement("twoFactorEnabled", true);
        desc.addElement("emailVerified", true);
        desc.addElement("serverAdmin", true);
        desc.addElement("idpName", true);
        desc.addElement("idpId", true);
        descriptor = desc;
    }

    /**
     * Element serializers in index order; the optional ones are nullable.
     */
    @Override
    public final KSerializer[] childSerializers() {
        KSerializer string = StringSerializer.INSTANCE;
        // Shared nullable serializers: indices 5 to 7 are booleans, 9 is an int, and 2 to 4 and 8
        // are strings.
        KSerializer bool = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
        KSerializer nullableString = BuiltinSerializersKt.getNullable(string);
        return new KSerializer[]{string, string, nullableString, nullableString, nullableString, bool, bool, bool, nullableString, BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
    }

    /**
     * Gives the non-null serializer for an optional index, and the nullable element calls add null
     * handling around it. Index 5, 6 or 7 yields Boolean, 9 yields Int, and any other index
     * String.
     */
    private static KSerializer element(int index) {
        if (index == 5 || index == 6 || index == 7) {
            return BooleanSerializer.INSTANCE;
        }
        return index == 9 ? IntSerializer.INSTANCE : StringSerializer.INSTANCE;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        Object[] v = new Object[10];
        int flags = 0;
        while (true) {
            int index = dec.decodeElementIndex(desc);
            if (index == -1) {
                break;
            } else if (index == 0 || index == 1) {
                // The two required strings need no null handling.
                v[index] = dec.decodeStringElement(desc, index);
            } else if (index >= 2 && index <= 9) {
                v[index] = dec.decodeNullableSerializableElement(desc, index, element(index), v[index]);
            } else {
                throw new UnknownFieldException(index);
            }
            // Bit i marks index i as seen: userId, email and idpId alone give 1 + 2 + 512 = 515.
            flags |= 1 << index;
        }
        dec.endStructure(desc);
        // Slots never seen stay null; the mask passed with them tells the constructor which ones
        // those are.
        return new UserProfile(flags, (String) v[0], (String) v[1], (String) v[2], (String) v[3], (String) v[4], (Boolean) v[5], (Boolean) v[6], (Boolean) v[7], (String) v[8], (Integer) v[9]);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        UserProfile user = (UserProfile) value;
        Intrinsics.checkNotNullParameter(user, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        enc.encodeStringElement(desc, 0, user.userId);
        enc.encodeStringElement(desc, 1, user.email);
        // Slots 0 and 1 stay null because those strings were written above; the loop starts at
        // index 2.
        Object[] v = {null, null, user.username, user.name, user.type, user.twoFactorEnabled, user.emailVerified, user.serverAdmin, user.idpName, user.idpId};
        for (int i = 2; i < 10; i++) {
            // A null optional element is left out unless the encoder asks for default values to be
            // written.
            if (enc.shouldEncodeElementDefault(desc, i) || v[i] != null) {
                enc.encodeNullableSerializableElement(desc, i, element(i), v[i]);
            }
        }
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
