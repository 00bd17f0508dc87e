package api.model;

/**
 * An ApiException subtype with no fields; the type alone identifies the failure.
 */
public final class InvalidResponseException extends ApiException {
}
