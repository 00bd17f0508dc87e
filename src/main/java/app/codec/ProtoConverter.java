package app.codec;

import b4.e1_2;
import b4.f1_2;
import b4.i1_2;
import b4.j1_2;
import b4.q1_2;
import b4.y0_2;

import com.google.crypto.tink.shaded.protobuf.y_2;

import java.nio.charset.Charset;
import java.util.List;

public abstract class ProtoConverter {
    public static final int ZERO_VALUE = 0;

    static {
        // Looked up for its side effect only; the result is not kept
        Charset.forName("UTF-8");
    }

    /**
     * Copies primaryKeyId and, per key in list order, typeUrl, outputPrefixType, status and keyId;
     * no other key fields carry over.
     */
    public static j1_2 convert(f1_2 keyset) {
        y_2 resultBuilder = j1_2.z();
        int primaryKeyId = keyset.B();
        // Every write through a builder's c follows an e() call on that same builder; keep that
        // pairing when adding fields.
        resultBuilder.e();
        j1_2.w((j1_2) resultBuilder.c, primaryKeyId);
        for (e1_2 key : (List<e1_2>) keyset.A()) {
            y_2 entryBuilder = i1_2.B();
            String typeUrl = key.A().B();
            entryBuilder.e();
            i1_2.w((i1_2) entryBuilder.c, typeUrl);
            y0_2 outputPrefixType = key.D();
            entryBuilder.e();
            i1_2.y((i1_2) entryBuilder.c, outputPrefixType);
            q1_2 status = key.C();
            entryBuilder.e();
            i1_2.x((i1_2) entryBuilder.c, status);
            int keyId = key.B();
            entryBuilder.e();
            i1_2.z((i1_2) entryBuilder.c, keyId);
            i1_2 keyProto = (i1_2) entryBuilder.b();
            resultBuilder.e();
            j1_2.x((j1_2) resultBuilder.c, keyProto);
        }
        j1_2 keysetProto = (j1_2) resultBuilder.b();
        return keysetProto;
    }
}
