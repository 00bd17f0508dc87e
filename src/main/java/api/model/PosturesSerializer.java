/*
 * Converts the five boolean device-posture flags of Postures to and from kotlinx.serialization
 * form. Those flags are auto-updates, biometrics, disk encryption, firewall and TPM availability.
 * The static block builds INSTANCE and the descriptor, and both directions share them. deserialize
 * reads the flags in any order, sets one bit per flag in an int mask, and hands the flags and the
 * mask to the Postures constructor. serialize writes all five flags in descriptor order.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class PosturesSerializer implements GeneratedSerializer {
    public static final PosturesSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

	@Override
    public final KSerializer[] childSerializers() {
        // There is one BooleanSerializer per element, in index order 0 to 4, because every posture
        // field is a boolean.
        KSerializer[] serializers = new KSerializer[5];
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        serializers[0] = booleanSerializer;
        serializers[1] = booleanSerializer;
        serializers[2] = booleanSerializer;
        serializers[3] = booleanSerializer;
        serializers[4] = booleanSerializer;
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
		// The bits are 1 for autoUpdatesEnabled, 2 for biometricsEnabled, 4 for diskEncrypted, 8
		// for firewallEnabled and 16 for tpmAvailable. For example, input with only diskEncrypted
		// and tpmAvailable gives 4 | 16 = 20, and all five give 31.
		int seen = 0;
		// A flag that is never decoded stays false here. Only the mask shows whether it was sent.
		boolean autoUpdatesEnabled = false;
		boolean biometricsEnabled = false;
		boolean diskEncrypted = false;
		boolean firewallEnabled = false;
		boolean tpmAvailable = false;
		boolean reading = true;
		
		while(reading) {
			// The loop runs until the decoder returns -1, so the flags may arrive in any order.
			int index = composite.decodeElementIndex(desc);
			switch (index) {
				case -1:
					reading = false;
					break;
				case 0:
					autoUpdatesEnabled = composite.decodeBooleanElement(desc, 0);
					seen |= 1;
					break;
				case 1:
					biometricsEnabled = composite.decodeBooleanElement(desc, 1);
					seen |= 2;
					break;
				case 2:
					diskEncrypted = composite.decodeBooleanElement(desc, 2);
					seen |= 4;
					break;
				case 3:
					firewallEnabled = composite.decodeBooleanElement(desc, 3);
					seen |= 8;
					break;
				case 4:
					tpmAvailable = composite.decodeBooleanElement(desc, 4);
					seen |= 16;
					break;
				default:
					// An index outside 0 to 4 is rejected with UnknownFieldException rather than
					// ignored.
					throw new UnknownFieldException(index);
			}
		}

		// endStructure follows the loop so the decoder has finished this object before Postures is
		// built.
		composite.endStructure(desc);
		return new Postures(seen, autoUpdatesEnabled, biometricsEnabled, diskEncrypted, firewallEnabled, tpmAvailable);
	}
	
	@Override
	public final void serialize(final Encoder encoder, final Object value) {
		Postures postures = (Postures)value;
		PluginGeneratedSerialDescriptor desc = descriptor;
		CompositeEncoder composite = encoder.beginStructure(desc);
		// Each flag is written every time, in index order, with no default check, because none is
		// marked optional.
		composite.encodeBooleanElement(desc, 0, postures.autoUpdatesEnabled);
		composite.encodeBooleanElement(desc, 1, postures.biometricsEnabled);
		composite.encodeBooleanElement(desc, 2, postures.diskEncrypted);
		composite.encodeBooleanElement(desc, 3, postures.firewallEnabled);
		composite.encodeBooleanElement(desc, 4, postures.tpmAvailable);
		composite.endStructure(desc);
	}

	@Override
	public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

	static {
		PosturesSerializer serializer = new PosturesSerializer();
		INSTANCE = serializer;
		// The count 5 must equal the number of addElement calls below and the size of the childSerializers() array.
		PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("net.quavomex.Quavomex.util.Postures", serializer, 5);
		// Passing false marks each flag as a required element.
		desc.addElement("autoUpdatesEnabled", false);
		desc.addElement("biometricsEnabled", false);
		desc.addElement("diskEncrypted", false);
		desc.addElement("firewallEnabled", false);
		desc.addElement("tpmAvailable", false);
		descriptor = desc;
	}
}
