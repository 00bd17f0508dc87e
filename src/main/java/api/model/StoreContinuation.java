package api.model;

import data.Repository;

/**
 * Continuation generated for a suspend function of {@link Repository}; it holds
 * the function's spilled state and the caller's continuation.
 */
public final class StoreContinuation extends j4.b_2 {

    public Object result;
    public int label;

    public StoreContinuation(Repository owner, j4.b_2 completion) {
        super(completion);
        this.owner = owner;
    }

    public final Repository owner;
    public Repository state;

    @Override
    public final Object c(Object result) throws ApiException, NetworkException, ResponseParseException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label and keeps its low bits unchanged, then re-enters store with
        // this object.
        return this.owner.store(null, this);
    }
}
