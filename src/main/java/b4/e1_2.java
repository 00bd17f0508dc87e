package b4;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.Keyset;

/** One key of a Tink Keyset as app.codec.ProtoConverter reads it. */
public final class e1_2 {
    public final Keyset.Key key;

    public e1_2(Keyset.Key key) {
        this.key = key;
    }

    public Data A() {
        return new Data(this.key.getKeyData());
    }

    /** The key's id. */
    public int B() {
        return this.key.getKeyId();
    }

    public q1_2 C() {
        return new q1_2(this.key.getStatus());
    }

    public y0_2 D() {
        return new y0_2(this.key.getOutputPrefixType());
    }

    /** The key's data; B() is its type URL. */
    public static final class Data {
        public final KeyData keyData;

        public Data(KeyData keyData) {
            this.keyData = keyData;
        }

        public String B() {
            return this.keyData.getTypeUrl();
        }
    }
}
