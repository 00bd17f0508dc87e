package api.model;

import data.Repository;

/**
 * Continuation generated for a suspend function of {@link Repository}; it holds
 * the function's spilled state and the caller's continuation.
 */
public final class ResumeContinuation extends j4.b_2 {

    public Object result;
    public int label;

    public ResumeContinuation(Repository owner, j4.b_2 completion) {
        super(completion);
        this.owner = owner;
    }

    public final Repository owner;
    public Repository state;

    @Override
    public final Object c(Object result) throws ApiException, NetworkException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
