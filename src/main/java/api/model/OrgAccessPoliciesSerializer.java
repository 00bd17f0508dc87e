/*
 * Converts OrgAccessPolicies, three optional policy entries, to and from a kotlinx.serialization
 * format. Each element has its own serializer, each wrapped to accept null: a Boolean for
 * requiredTwoFactor, and the MaxSessionLengthPolicy and PasswordAgePolicy serializers for the
 * nested objects. deserialize gathers whatever elements arrive plus a presence bitmask and passes
 * both to the OrgAccessPolicies constructor. serialize leaves out null elements unless the format
 * asks for default values.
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
/**
 * Serializer for OrgAccessPolicies: requiredTwoFactor, maxSessionLength and passwordAge, all
 * optional and nullable.
 */
public final class OrgAccessPoliciesSerializer implements GeneratedSerializer {
    public static final OrgAccessPoliciesSerializer INSTANCE = new OrgAccessPoliciesSerializer();
    /**
     * Its element order defines indices 0 to 2, which the switch in deserialize and the three
     * blocks of serialize repeat by hand.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // 3 is the element count and must equal the number of addElement calls.
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.OrgAccessPolicies", INSTANCE, 3);
        // true marks each element optional, so any of them may be absent from the input.
        desc.addElement("requiredTwoFactor", true);
        desc.addElement("maxSessionLength", true);
        desc.addElement("passwordAge", true);
        descriptor = desc;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // getNullable lets each element be an explicit null as well as absent.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE), BuiltinSerializersKt.getNullable(MaxSessionLengthPolicySerializer.INSTANCE), BuiltinSerializersKt.getNullable(PasswordAgePolicySerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);
        Boolean requiredTwoFactor = null;
        MaxSessionLengthPolicy maxSessionLength = null;
        PasswordAgePolicy passwordAge = null;
        // Bits 0, 1 and 2 follow the element indices: input holding only maxSessionLength and
        // passwordAge gives 2 | 4 = 6.
        int flags = 0;
        boolean running = true;
        while (running) {
            int index = dec.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    requiredTwoFactor = (Boolean) dec.decodeNullableSerializableElement(desc, 0, BooleanSerializer.INSTANCE, requiredTwoFactor);
                    flags |= 1;
                    break;
                case 1:
                    // A nested maxSessionLength object is decoded by its own serializer, while an
                    // explicit null yields null without calling it.
                    maxSessionLength = (MaxSessionLengthPolicy) dec.decodeNullableSerializableElement(desc, 1, MaxSessionLengthPolicySerializer.INSTANCE, maxSessionLength);
                    flags |= 2;
                    break;
                case 2:
                    passwordAge = (PasswordAgePolicy) dec.decodeNullableSerializableElement(desc, 2, PasswordAgePolicySerializer.INSTANCE, passwordAge);
                    flags |= 4;
                    break;
                default:
                    // Unknown indices fail here; a Json set to ignore unknown keys skips such keys
                    // before they reach this switch.
                    throw new UnknownFieldException(index);
            }
        }
        dec.endStructure(desc);
        return new OrgAccessPolicies(flags, requiredTwoFactor, maxSessionLength, passwordAge);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        OrgAccessPolicies policies = (OrgAccessPolicies) value;
        Intrinsics.checkNotNullParameter(policies, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);
        // With defaults off, a null element is omitted; for example, requiredTwoFactor true with
        // the other two null writes only {"requiredTwoFactor":true}.
        if (enc.shouldEncodeElementDefault(desc, 0) || policies.requiredTwoFactor != null) {
            enc.encodeNullableSerializableElement(desc, 0, BooleanSerializer.INSTANCE, policies.requiredTwoFactor);
        }
        if (enc.shouldEncodeElementDefault(desc, 1) || policies.maxSessionLength != null) {
            enc.encodeNullableSerializableElement(desc, 1, MaxSessionLengthPolicySerializer.INSTANCE, policies.maxSessionLength);
        }
        if (enc.shouldEncodeElementDefault(desc, 2) || policies.passwordAge != null) {
            enc.encodeNullableSerializableElement(desc, 2, PasswordAgePolicySerializer.INSTANCE, policies.passwordAge);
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
