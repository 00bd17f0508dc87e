package api.model;

/**
 * Unchecked wrapper that keeps the failing exception as its cause under a fixed message.
 */
public final class SocketIOException extends RuntimeException {

    public SocketIOException(Exception cause) {
        super("Status socket I/O failed", cause);
    }
}
