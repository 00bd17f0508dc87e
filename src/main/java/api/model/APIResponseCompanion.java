/*
 * Hands out a new APIResponseSerializer on every call, bound to the given payload serializer. A
 * null argument is rejected before construction.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public final class APIResponseCompanion {
    public final <T> KSerializer serializer(KSerializer typeSerial0) {
        Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
        return new APIResponseSerializer(typeSerial0);
    }
}
