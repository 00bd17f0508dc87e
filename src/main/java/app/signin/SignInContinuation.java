/*
 * Holds the suspended state of SignInCodeActivity.verifyCode. The owner, email and code fields
 * keep its values across a suspension, label tracks where to resume, and result carries the
 * resumed value.
 */
package app.signin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import net.quavomex.Quavomex.SignInCodeActivity;

public final class SignInContinuation extends ContinuationImpl {
    public SignInCodeActivity owner;
    public String email;
    public String code;
    public Object result;
    public int label;
    public final SignInCodeActivity activity;

    public SignInContinuation(SignInCodeActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        this.result = resumeResult;
        // The top bit of label marks the call as a resumption, and verifyCode is given null
        // arguments here.
        this.label |= Integer.MIN_VALUE;
        return SignInCodeActivity.verifyCode(this.activity, null, null, this);
    }
}
