package api.model;

public final class Idle extends ApiException {
}
