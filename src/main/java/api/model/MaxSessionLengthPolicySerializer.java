/*
 * Converts MaxSessionLengthPolicy to and from kotlinx.serialization form as three required
 * elements: compliant, maxSessionLengthHours and sessionAgeHours. The static block creates
 * INSTANCE and the descriptor that both directions share. deserialize reads elements in whatever
 * order the decoder yields them, records each one in a presence mask, and gives the values and the
 * mask to the policy constructor. serialize writes all three elements in index order.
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

public final class MaxSessionLengthPolicySerializer implements GeneratedSerializer {
    public static final MaxSessionLengthPolicySerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Positions 0 to 2 must line up with the descriptor: a boolean, an int and then a double.
        return new KSerializer[]{BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        // Bits 1, 2 and 4 mark the three elements, so a complete object gives 7. Input missing
        // sessionAgeHours gives 3.
        byte seenMask = 0;
        boolean compliant = false;
        // These zero values only hold until an element is decoded. The mask, not the value, shows
        // whether a real 0 arrived.
        int maxSessionLengthHours = 0;
        double sessionAgeHours = 0.0;
        boolean reading = true;

        while(reading) {
            // When the decoder reports -1, the loop ends. An index above 2 hits the default branch
            // below.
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
					maxSessionLengthHours = composite.decodeIntElement(desc, 1);
					seenMask = (byte)(seenMask | 2);
					break;
				case 2:
					sessionAgeHours = composite.decodeDoubleElement(desc, 2);
					seenMask = (byte)(seenMask | 4);
					break;
				default:
					// Any element index the descriptor does not declare aborts decoding with
					// UnknownFieldException.
					throw new UnknownFieldException(next);
			}
		}

		// endStructure must come after the loop and before the constructor so the decoder consumes
		// the whole object first.
		composite.endStructure(desc);
		return new MaxSessionLengthPolicy(seenMask, compliant, maxSessionLengthHours, sessionAgeHours);
	}
	
	@Override
	public final void serialize(final Encoder encoder, final Object value) {
		MaxSessionLengthPolicy policy = (MaxSessionLengthPolicy)value;
		PluginGeneratedSerialDescriptor desc = descriptor;
		CompositeEncoder composite = encoder.beginStructure(desc);
		// No shouldEncodeElementDefault check is made here, because none of the three elements is
		// optional.
		composite.encodeBooleanElement(desc, 0, policy.compliant);
		int maxSessionLengthHours = policy.maxSessionLengthHours;
		composite.encodeIntElement(desc, 1, maxSessionLengthHours);
		double sessionAgeHours = policy.sessionAgeHours;
		composite.encodeDoubleElement(desc, 2, sessionAgeHours);
		composite.endStructure(desc);
	}
	
	@Override
	public final KSerializer[] typeParametersSerializers() {
		return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

	static {
		MaxSessionLengthPolicySerializer serializer = new MaxSessionLengthPolicySerializer();
		INSTANCE = serializer;
		PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.MaxSessionLengthPolicy", serializer, 3);
		// The false argument marks each element as required. The count 3 above must match these
		// three calls.
		desc.addElement("compliant", false);
		desc.addElement("maxSessionLengthHours", false);
		desc.addElement("sessionAgeHours", false);
		descriptor = desc;
	}
}
