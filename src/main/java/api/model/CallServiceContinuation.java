/*
 * Keeps the suspended state of ApiService.callService: the service it runs on, a spilled client,
 * the last resumed result and the step label. On resumption, invokeSuspend stores the result and
 * calls callService again with this same frame.
 */
package api.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import service.ApiService;

public final class CallServiceContinuation extends ContinuationImpl {

    public ApiService client;
    public final ApiService service;
    public Object result;
    public int label;

    public CallServiceContinuation(ApiService service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;

        // The sign bit marks this frame as being resumed, so callService continues from label
        // instead of starting anew.
        this.label |= Integer.MIN_VALUE;

        return ApiService.callService(this.service, this);
    }
}
