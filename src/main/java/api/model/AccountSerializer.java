/*
 * Converts Account to and from any kotlinx.serialization format by element index. The descriptor
 * names six elements in a fixed order. deserialize fills a slot array plus a presence bitmask,
 * which Account's bitmask constructor then checks. serialize writes the elements back in the same
 * order. The descriptor's order, the indices used here and Account's bit positions must stay in
 * step.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for Account: id, email, serverUrl and token (indices 0 to 3) are required strings;
 * orgId and name (4 and 5) are optional and nullable.
 */
public final class AccountSerializer implements GeneratedSerializer {
    public static final AccountSerializer INSTANCE = new AccountSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The order of the addElement calls fixes the indices used by deserialize, serialize and
        // Account's seen bits. The count 6 must match those calls, and the boolean marks an
        // element that may be absent on input.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.Account", INSTANCE, 6);
        desc.addElement("id", false);
        desc.addElement("email", false);
        desc.addElement("serverUrl", false);
        desc.addElement("token", false);
        desc.addElement("orgId", true);
        desc.addElement("name", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer string = StringSerializer.INSTANCE;
        // There is one serializer per element, in descriptor order, and only the last two accept
        // null.
        return new KSerializer[]{string, string, string, string, BuiltinSerializersKt.getNullable(string), BuiltinSerializersKt.getNullable(string)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        String[] values = new String[6];
        int flags = 0;
        while (true) {
            // The decoder reports elements in whatever order it reads them and returns -1 at the
            // end of the structure. A repeated index overwrites its slot.
            int index = dec.decodeElementIndex(desc);
            if (index == -1) {
                break;
            } else if (index >= 0 && index < 4) {
                values[index] = dec.decodeStringElement(desc, index);
            } else if (index == 4 || index == 5) {
                // The slot's current value is passed along as the previous value for the nullable
                // decode.
                values[index] = (String) dec.decodeNullableSerializableElement(desc, index, StringSerializer.INSTANCE, values[index]);
            } else {
                // Any index outside 0 to 5 stops decoding with UnknownFieldException.
                throw new UnknownFieldException(index);
            }
            // Records presence. For example, input with id, email, serverUrl, token and name gives
            // flags 1+2+4+8+32 = 47, so the required check passes and orgId stays null.
            flags |= 1 << index;
        }
        dec.endStructure(desc);
        return new Account(flags, values[0], values[1], values[2], values[3], values[4], values[5]);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Account account = (Account) value;
        Intrinsics.checkNotNullParameter(account, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        enc.encodeStringElement(desc, 0, account.id);
        enc.encodeStringElement(desc, 1, account.email);
        enc.encodeStringElement(desc, 2, account.serverUrl);
        enc.encodeStringElement(desc, 3, account.token);
        // An optional element is written when the format asks for defaults or when its value is
        // non-null. A null orgId is therefore usually left out, reads back as absent, and Account
        // turns it into null again.
        if (enc.shouldEncodeElementDefault(desc, 4) || account.orgId != null) {
            enc.encodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, account.orgId);
        }
        if (enc.shouldEncodeElementDefault(desc, 5) || account.name != null) {
            enc.encodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, account.name);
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
