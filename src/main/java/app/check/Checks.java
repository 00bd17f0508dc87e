package app.check;

import kotlin.jvm.internal.Intrinsics;

/** The two Kotlin checks the screen callbacks make, under the names they call. */
public final class Checks {
    private Checks() {
    }

    /** Throws for a lateinit property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
