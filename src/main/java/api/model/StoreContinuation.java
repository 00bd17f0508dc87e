package api.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import data.Repository;

/**
 * Continuation generated for a suspend function of {@link Repository}; it holds
 * the function's spilled state and the caller's continuation.
 */
public final class StoreContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public StoreContinuation(Repository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Repository owner;
    public Repository state;

    @Override
    public final Object invokeSuspend(Object result) throws ApiException, NetworkException, ResponseParseException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label and keeps its low bits unchanged, then re-enters store with
        // this object.
        return this.owner.store(null, this);
    }
}
