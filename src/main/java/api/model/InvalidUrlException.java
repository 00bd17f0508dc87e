package api.model;

/**
 * Another field-less ApiException subtype, told apart from its siblings only by its type.
 */
public final class InvalidUrlException extends ApiException {
}
