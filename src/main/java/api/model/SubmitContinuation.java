/*
 * Built with the AuthManager and the caller's continuation. submit is always re-entered with this
 * same instance and a null first argument, so the state, message and token fields hold whatever
 * was stored in them before the suspension.
 */
package api.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation generated for a suspend function of {@link AuthManager}; it holds
 * the function's spilled state and the caller's continuation.
 */
public final class SubmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public SubmitContinuation(AuthManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final AuthManager owner;
    public AuthManager state;
    public String message;
    public String token;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label and keeps its low bits, then re-enters submit with this
        // object.
        return this.owner.submit(null, this);
    }
}
