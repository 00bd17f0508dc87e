package api.model;

import service.ApiService;

/**
 * c stores the resumed result, flags the state and re-enters ApiService.request with this object,
 * which may throw the declared errors.
 */
public final class ServiceContinuation extends j4.b_2 {
    public ApiService owner;
    public Object result;
    public int state;
    public final ApiService service;

    public ServiceContinuation(ApiService service, j4.b_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object c(Object result) throws DecodingError, HttpError, Idle {
        this.result = result;
        // Flag the resumed call so the callee continues its state machine.
        this.state |= Integer.MIN_VALUE;
        return this.service.request(this);
    }
}
