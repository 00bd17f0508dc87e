/*
 * Continuation object for ApiService.request, built with the service and the caller's
 * continuation. request is called with this same instance on every resumption, so result and state
 * persist across entries. A DecodingError, HttpError or InvalidResponseException that request
 * raises passes out of invokeSuspend unhandled.
 */
package api.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import service.ApiService;

/**
 * invokeSuspend stores the resumed result, flags the state and re-enters ApiService.request with this object,
 * which may throw the declared errors.
 */
public final class RequestContinuation extends ContinuationImpl {
    public ApiService owner;
    public Object result;
    public int state;
    public final ApiService service;

    public RequestContinuation(ApiService service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) throws DecodingError, HttpError, InvalidResponseException {
        this.result = result;
        // Flag the resumed call so the callee continues its state machine.
        this.state |= Integer.MIN_VALUE;
        return this.service.request(this);
    }
}
