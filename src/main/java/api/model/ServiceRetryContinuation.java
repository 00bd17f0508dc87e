package api.model;

import service.ApiService;

/**
 * c stores the resumed result and re-enters ApiService.retry with a null first argument and this
 * object.
 */
public final class ServiceRetryContinuation extends j4.b_2 {
    public ApiService owner;
    public Object result;
    public int state;
    public final ApiService service;

    public ServiceRetryContinuation(ApiService service, j4.b_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object c(Object result) {
        this.result = result;
        // Flag the resumed call so the callee continues its state machine.
        this.state |= Integer.MIN_VALUE;
        return this.service.retry(null, this);
    }
}
