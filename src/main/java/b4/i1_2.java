package b4;

import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.shaded.protobuf.y_2;

/** A Tink KeysetInfo.KeyInfo as app.codec.ProtoConverter builds it; builder holds the fields written. */
public final class i1_2 {
    public final KeysetInfo.KeyInfo.Builder builder = KeysetInfo.KeyInfo.newBuilder();

    public static y_2 B() {
        return new y_2(new i1_2());
    }

    public static void w(i1_2 info, String typeUrl) {
        info.builder.setTypeUrl(typeUrl);
    }

    public static void x(i1_2 info, q1_2 status) {
        info.builder.setStatus(status.value);
    }

    public static void y(i1_2 info, y0_2 outputPrefixType) {
        info.builder.setOutputPrefixType(outputPrefixType.value);
    }

    public static void z(i1_2 info, int keyId) {
        info.builder.setKeyId(keyId);
    }
}
