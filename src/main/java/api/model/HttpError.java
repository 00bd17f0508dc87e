/*
 * Carries the HTTP status code of a failed API call together with the server's message, as an
 * ApiException subtype.
 */
package api.model;

/**
 * A non-2xx reply. errorMessage is the server's message, or null when it sent none.
 */
public final class HttpError extends ApiException {
    public final int statusCode;
    public final String errorMessage;

    public HttpError(int statusCode, String errorMessage) {
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
    }
}
