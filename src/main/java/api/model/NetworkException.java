package api.model;

/**
 * An ApiException subtype that keeps the Throwable it was built from in error.
 */
public final class NetworkException extends ApiException {
    public final Throwable error;

    public NetworkException(Throwable error) {
        this.error = error;
    }
}
