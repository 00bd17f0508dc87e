package b4;

import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.shaded.protobuf.y_2;

/** A Tink KeysetInfo as app.codec.ProtoConverter builds it; builder holds the fields written. */
public final class j1_2 {
    public final KeysetInfo.Builder builder = KeysetInfo.newBuilder();

    public static y_2 z() {
        return new y_2(new j1_2());
    }

    public static void w(j1_2 info, int primaryKeyId) {
        info.builder.setPrimaryKeyId(primaryKeyId);
    }

    public static void x(j1_2 info, i1_2 keyInfo) {
        info.builder.addKeyInfo(keyInfo.builder.build());
    }
}
