/*
 * Wraps an exception as a ResultBase result, passing 0 to the base constructor; equality and
 * hashing follow the wrapped exception.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;

public final class APIError extends ResultBase {
    public final Exception originalError;

    public APIError(Exception originalError) {
        super(0);
        this.originalError = originalError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof APIError) {
                APIError other = (APIError) obj;
                // Exception does not override equals, so unless a subclass does, two APIErrors
                // match only when they wrap the same exception object.
                if (Intrinsics.areEqual(this.originalError, other.originalError)) return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.originalError.hashCode();
    }

    @Override
    public final String toString() {
        return "APIError(originalError=" + this.originalError + ")";
    }
}
