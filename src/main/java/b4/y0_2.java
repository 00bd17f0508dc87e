package b4;

import com.google.crypto.tink.proto.OutputPrefixType;

/** A key's Tink output prefix type. */
public final class y0_2 {
    public final OutputPrefixType value;

    public y0_2(OutputPrefixType value) {
        this.value = value;
    }
}
