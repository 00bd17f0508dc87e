package b4;

import com.google.crypto.tink.proto.Keyset;

import java.util.ArrayList;
import java.util.List;

/** A Tink Keyset as app.codec.ProtoConverter reads it. */
public final class f1_2 {
    public final Keyset keyset;

    public f1_2(Keyset keyset) {
        this.keyset = keyset;
    }

    /** The primary key's id. */
    public int B() {
        return this.keyset.getPrimaryKeyId();
    }

    /** The keys, in keyset order. */
    public List<e1_2> A() {
        List<e1_2> keys = new ArrayList<>();
        for (Keyset.Key key : this.keyset.getKeyList()) {
            keys.add(new e1_2(key));
        }
        return keys;
    }
}
