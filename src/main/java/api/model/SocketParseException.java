package api.model;

/**
 * Unchecked wrapper that keeps the decoding failure as its cause beneath a fixed message.
 */
public final class SocketParseException extends RuntimeException {

    public SocketParseException(Exception cause) {
        super("Failed to decode status response", cause);
    }
}
