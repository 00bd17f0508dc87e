/*
 * Continuation for ApiService.retry, built from the service and the caller's continuation. Each
 * resumption stores the delivered value in result and calls retry on service again with this same
 * instance, so its result and state fields survive between entries.
 */
package api.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import service.ApiService;

/**
 * invokeSuspend stores the resumed result and re-enters ApiService.retry with a null first argument and this
 * object.
 */
public final class RetryContinuation extends ContinuationImpl {
    public ApiService owner;
    public Object result;
    public int state;
    public final ApiService service;

    public RetryContinuation(ApiService service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call so the callee continues its state machine.
        this.state |= Integer.MIN_VALUE;
        return this.service.retry(null, this);
    }
}
