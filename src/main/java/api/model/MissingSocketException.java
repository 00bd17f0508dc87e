/*
 * Unchecked, so callers need not declare it; the message is the same for every kind value.
 */
package api.model;

/**
 * The status socket file does not exist, so the tunnel is not running.
 */
public final class MissingSocketException extends RuntimeException {

    public MissingSocketException(int kind) {
        super("Status socket not found");
    }
}
