/*
 * Unchecked error carrying the reply's status code and body; for example, code 503 gives the
 * message "Status socket returned HTTP 503".
 */
package api.model;

/**
 * The status socket answered with a code other than 200; body is the reply body.
 */
public final class SocketStatusException extends RuntimeException {
    public final int code;
    public final String body;

    public SocketStatusException(int code, String body) {
        super("Status socket returned HTTP " + code);
        this.code = code;
        this.body = body;
    }
}
