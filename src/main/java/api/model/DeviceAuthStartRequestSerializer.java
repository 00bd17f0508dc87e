/*
 * Converts DeviceAuthStartRequest to and from kotlinx.serialization form as two elements: a
 * required applicationName string and an optional, nullable deviceName. The static block builds
 * INSTANCE and the descriptor, and both directions pass that descriptor to the decoder or encoder.
 * deserialize accepts elements in whatever order the decoder reports them and records each in a
 * presence mask. It then passes that mask to the request constructor with the values.
 */
package api.model;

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

public final class DeviceAuthStartRequestSerializer implements GeneratedSerializer {
    public static final DeviceAuthStartRequestSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The array order must match the descriptor indices: 0 is a plain string and 1 is a
        // nullable string.
        KSerializer[] serializers = new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer)};
        return serializers;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
		PluginGeneratedSerialDescriptor desc = descriptor;
		CompositeDecoder composite = decoder.beginStructure(desc);
		// Bit 1 records applicationName and bit 2 records deviceName, so input carrying only
		// applicationName ends with mask 1.
		byte seenMask = 0;
		String applicationName = null;
		String deviceName = null;
		boolean reading = true;
		
		while(reading) {
			// An index of -1 means no elements are left and ends the loop. Any index other than
			// -1, 0 or 1 throws UnknownFieldException.
			int next = composite.decodeElementIndex(desc);
			switch (next) {
				case -1:
					reading = false;
					break;
				case 0:
					applicationName = composite.decodeStringElement(desc, 0);
					seenMask = (byte)(seenMask | 1);
					break;
				case 1:
					// The current deviceName is passed as the previous value, so if the element
					// appears twice, the later value is kept.
					deviceName = (String)composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, deviceName);
					seenMask = (byte)(seenMask | 2);
					break;
				default:
					throw new UnknownFieldException(next);
			}
		}

		// endStructure is called only after the loop has seen -1, so the decoder finishes the
		// whole structure before the object is built.
		composite.endStructure(desc);
		// The raw mask goes along with the values so that the constructor can tell which elements
		// were actually present.
		return new DeviceAuthStartRequest(seenMask, applicationName, deviceName);
	}
	
	@Override
	public final void serialize(final Encoder encoder, final Object value) {
		DeviceAuthStartRequest request = (DeviceAuthStartRequest)value;
		PluginGeneratedSerialDescriptor desc = descriptor;
		CompositeEncoder composite = encoder.beginStructure(desc);
		String applicationName = request.applicationName;
		String deviceName = request.deviceName;
		// applicationName is written at index 0 every time, with no default check, because the
		// descriptor marks it as not optional.
		composite.encodeStringElement(desc, 0, applicationName);
		// the optional device name is written when it is set or when defaults are encoded
		if (composite.shouldEncodeElementDefault(desc, 1) || deviceName != null) {
			composite.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, deviceName);
		}

		composite.endStructure(desc);
	}
	
	@Override
	public final KSerializer[] typeParametersSerializers() {
		return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

	static {
		DeviceAuthStartRequestSerializer serializer = new DeviceAuthStartRequestSerializer();
		INSTANCE = serializer;
		// The count 2 must equal the number of addElement calls. The second addElement argument is
		// false for the required applicationName and true for the optional deviceName.
		PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.DeviceAuthStartRequest", serializer, 2);
		desc.addElement("applicationName", false);
		desc.addElement("deviceName", true);
		descriptor = desc;
	}
}
