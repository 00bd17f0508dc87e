/*
 * Unchecked error; every instance has the same message, whatever kind is passed.
 */
package api.model;

/**
 * The status socket's reply has no readable HTTP status line or no blank line before the body.
 */
public final class ResponseParseException extends RuntimeException {

    public ResponseParseException(int kind) {
        super("Malformed HTTP response from status socket");
    }
}
