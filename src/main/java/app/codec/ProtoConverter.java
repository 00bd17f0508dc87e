/*
 * Builds a KeysetInfo summary from a Keyset. It copies the primary key id, then each key's type
 * URL, output prefix type, status and key id into a new KeyInfo entry. No key data beyond the type
 * URL is carried over.
 */
package app.codec;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.nio.charset.Charset;

public abstract class ProtoConverter {
    public static final int ZERO_VALUE = 0;

    static {
        // Looked up for its side effect only; the result is not kept
        Charset.forName("UTF-8");
    }

    /**
     * Returns a new message and only reads the input. An empty key list yields a KeysetInfo with
     * just the primary key id set.
     */
    public static KeysetInfo convert(Keyset keyset) {
        KeysetInfo.Builder resultBuilder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        resultBuilder.setPrimaryKeyId(primaryKeyId);
        // Entries are appended in the keyset's order, so the i-th KeyInfo describes the i-th key.
        // Duplicate key ids are copied unchecked.
        for (Keyset.Key key : keyset.getKeyList()) {
            KeysetInfo.KeyInfo.Builder entryBuilder = KeysetInfo.KeyInfo.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            entryBuilder.setTypeUrl(typeUrl);
            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            entryBuilder.setOutputPrefixType(outputPrefixType);
            KeyStatusType status = key.getStatus();
            entryBuilder.setStatus(status);
            int keyId = key.getKeyId();
            entryBuilder.setKeyId(keyId);
            KeysetInfo.KeyInfo keyProto = entryBuilder.build();
            resultBuilder.addKeyInfo(keyProto);
        }
        return resultBuilder.build();
    }
}
