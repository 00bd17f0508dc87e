/*
 * Lets AuthManager.fetch resume after a suspension. The superclass keeps the caller's
 * continuation, and each resumption stores the delivered value in result before fetch is called
 * again with a null first argument and this same object, so its fields carry over.
 */
package api.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation generated for a suspend function of {@link AuthManager}; it holds
 * the function's spilled state and the caller's continuation.
 */
public final class FetchContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public FetchContinuation(AuthManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final AuthManager owner;
    public AuthManager state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters fetch with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
