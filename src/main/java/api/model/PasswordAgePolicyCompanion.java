package api.model;

import g5.a_2;

public final class PasswordAgePolicyCompanion {

/**
 * Always returns the single PasswordAgePolicySerializer instance.
 */
public final a_2 serializer() {
        return PasswordAgePolicySerializer.INSTANCE;
    }
}
