package api.model;

import g5.a_2;

public final class MaxSessionLengthPolicyCompanion {

   public final a_2 serializer() {
        // Always returns the shared MaxSessionLengthPolicySerializer instance.
        return MaxSessionLengthPolicySerializer.INSTANCE;
    }
}
