package api.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import data.Repository;

/**
 * Continuation generated for a suspend function of {@link Repository}; it holds
 * the function's spilled state and the caller's continuation.
 */
public final class ResumeContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public ResumeContinuation(Repository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Repository owner;
    public Repository state;

    @Override
    public final Object invokeSuspend(Object result) throws ApiException, NetworkException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
