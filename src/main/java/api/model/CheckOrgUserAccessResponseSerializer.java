/*
 * Reads and writes the organization access-check reply by element index. deserialize collects
 * allowed, error and policies together with a bitmask of which arrived, and passes both to
 * CheckOrgUserAccessResponse's bitmask constructor. serialize always writes allowed, and writes
 * the two nullable elements only when set or when the format asks for defaults. The descriptor's
 * order, the case numbers and the bits must agree.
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
/**
 * Serializer for CheckOrgUserAccessResponse: allowed (required), then error and policies, both
 * optional and nullable.
 */
public final class CheckOrgUserAccessResponseSerializer implements GeneratedSerializer {
    public static final CheckOrgUserAccessResponseSerializer INSTANCE = new CheckOrgUserAccessResponseSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Declares three elements. Only allowed is required, so a reply without error or policies
        // still decodes.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.CheckOrgUserAccessResponse", INSTANCE, 3);
        desc.addElement("allowed", false);
        desc.addElement("error", true);
        desc.addElement("policies", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Follows the descriptor's order: a plain boolean, then a nullable string and nullable
        // policies.
        return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(OrgAccessPoliciesSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        // These are start values for elements the input leaves out; the flags record which ones
        // were actually read.
        boolean allowed = false;
        String error = null;
        OrgAccessPolicies policies = null;
        int flags = 0;
        boolean running = true;
        // An index of -1 ends the structure. Each other index is decoded every time it occurs, so
        // a repeat overwrites the earlier value.
        while (running) {
            int index = dec.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    allowed = dec.decodeBooleanElement(desc, 0);
                    // The bits follow the index as 1, 2 and 4. For example, a reply with allowed
                    // and error gives flags 3, and policies stays null.
                    flags |= 1;
                    break;
                case 1:
                    error = (String) dec.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, error);
                    flags |= 2;
                    break;
                case 2:
                    policies = (OrgAccessPolicies) dec.decodeNullableSerializableElement(desc, 2, OrgAccessPoliciesSerializer.INSTANCE, policies);
                    flags |= 4;
                    break;
                default:
                    // Any index above 2 aborts with UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
        }
        dec.endStructure(desc);
        return new CheckOrgUserAccessResponse(flags, allowed, error, policies);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CheckOrgUserAccessResponse response = (CheckOrgUserAccessResponse) value;
        Intrinsics.checkNotNullParameter(response, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        // allowed has no null case and is always written.
        enc.encodeBooleanElement(desc, 0, response.allowed);
        // A null optional element is omitted unless the format encodes defaults, which matches
        // what deserialize accepts as absent.
        if (enc.shouldEncodeElementDefault(desc, 1) || response.error != null) {
            enc.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, response.error);
        }
        if (enc.shouldEncodeElementDefault(desc, 2) || response.policies != null) {
            enc.encodeNullableSerializableElement(desc, 2, OrgAccessPoliciesSerializer.INSTANCE, response.policies);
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
