/*
 * An ApiException that carries the underlying Throwable in error.
 */
package api.model;

public final class DecodingError extends ApiException {
    public final Throwable error;

    public DecodingError(Throwable error) {
        this.error = error;
    }
}
