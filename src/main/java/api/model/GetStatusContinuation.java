package api.model;

import kotlin.coroutines.Continuation;
import app.api.ApiClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspension state for ApiClient.getStatus between resumptions.
 */
public final class GetStatusContinuation extends ContinuationImpl {
    public ApiClient L$0;
    public Object result;
    public int label;
    public final ApiClient this$0;

    public GetStatusContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.this$0 = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws DecodingError, HttpError, InvalidResponseException {
        this.result = obj;
        // Setting the sign bit tells getStatus this is a resumption, so it reuses this object
        // instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getStatus(null, null, this);
    }
}
