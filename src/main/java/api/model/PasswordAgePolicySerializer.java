/*
 * Converts PasswordAgePolicy to and from kotlinx.serialization form as three required elements:
 * compliant, maxPasswordAgeDays and passwordAgeDays. The static block sets up INSTANCE and the
 * descriptor used by both directions. deserialize loops over the indices the decoder reports,
 * stores each value, and sets that value's bit. The values and the mask then go to the
 * PasswordAgePolicy constructor. serialize writes the three fields in descriptor order.
 */
package api.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class PasswordAgePolicySerializer implements GeneratedSerializer {
    public static final PasswordAgePolicySerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // The entry order must match descriptor indices 0, 1 and 2.
        return new KSerializer[]{BooleanSerializer.INSTANCE, IntSerializer.INSTANCE,
         DoubleSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
	return descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
		PluginGeneratedSerialDescriptor desc = descriptor;
		CompositeDecoder composite = decoder.beginStructure(desc);
		// The bits are 1 for compliant, 2 for maxPasswordAgeDays and 4 for passwordAgeDays. A
		// complete object yields 7.
		byte seenMask = 0;
		boolean compliant = false;
		int maxPasswordAgeDays = 0;
		// Until the matching element is read, these defaults hold. The mask tells a decoded 0
		// apart from an absent element.
		double passwordAgeDays = 0.0;
		boolean reading = true;
		
		while(reading) {
			// The decoder returns -1 once no elements remain, which stops the loop.
			int next = composite.decodeElementIndex(desc);
			switch (next) {
				case -1:
					reading = false;
					break;
				case 0:
					compliant = composite.decodeBooleanElement(desc, 0);
					seenMask = (byte)(seenMask | 1);
					break;
				case 1:
					maxPasswordAgeDays = composite.decodeIntElement(desc, 1);
					seenMask = (byte)(seenMask | 2);
					break;
				case 2:
					passwordAgeDays = composite.decodeDoubleElement(desc, 2);
					seenMask = (byte)(seenMask | 4);
					break;
				default:
					// Indices that the descriptor does not define cause UnknownFieldException, so
					// no extra fields are accepted.
					throw new UnknownFieldException(next);
			}
		}

		// The structure is closed before construction, so a missing-field error from the
		// constructor comes after the input has been fully read.
		composite.endStructure(desc);
		return new PasswordAgePolicy(seenMask, compliant, maxPasswordAgeDays, passwordAgeDays);
	}
	
	@Override
	public final void serialize(final Encoder encoder, final Object value) {
		PasswordAgePolicy policy = (PasswordAgePolicy)value;
		PluginGeneratedSerialDescriptor desc = descriptor;
		CompositeEncoder composite = encoder.beginStructure(desc);
		// All three elements are always written, because none of them is marked optional.
		composite.encodeBooleanElement(desc, 0, policy.compliant);
		int maxPasswordAgeDays = policy.maxPasswordAgeDays;
		composite.encodeIntElement(desc, 1, maxPasswordAgeDays);
		double passwordAgeDays = policy.passwordAgeDays;
		composite.encodeDoubleElement(desc, 2, passwordAgeDays);
		composite.endStructure(desc);
	}
	
	@Override
	public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

	static {
		PasswordAgePolicySerializer serializer = new PasswordAgePolicySerializer();
		INSTANCE = serializer;
		PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.PasswordAgePolicy", serializer, 3);
		// Each false argument makes that element required. These three calls must agree with the
		// count 3 passed to the descriptor.
		desc.addElement("compliant", false);
		desc.addElement("maxPasswordAgeDays", false);
		desc.addElement("passwordAgeDays", false);
		descriptor = desc;
	}
}
