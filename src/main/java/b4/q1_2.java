package b4;

import com.google.crypto.tink.proto.KeyStatusType;

/** A key's Tink status. */
public final class q1_2 {
    public final KeyStatusType value;

    public q1_2(KeyStatusType value) {
        this.value = value;
    }
}
