package app.signin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine continuation for {@link SignInCodeObserver#showErrorAndFinish}.
 */
public final class SuspendCallContinuation extends ContinuationImpl {
    public SignInCodeObserver delegate;
    public Object result;
    public int resultState;
    public final SignInCodeObserver owner;

    public SuspendCallContinuation(SignInCodeObserver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the result and sets the sign bit of resultState before re-entering
        // showErrorAndFinish with this continuation and a null first argument.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.showErrorAndFinish(null, this);
    }
}
