/*
 * Holds the suspended state of ApiClient.checkHealth: result keeps the resume value, label the
 * resume point and owner the client for the resumed call. invokeSuspend sets the sign bit of label
 * before re-entering checkHealth with itself as the continuation.
 */
package api.model;

import kotlin.coroutines.Continuation;
import app.api.ApiClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckHealthContinuation extends ContinuationImpl {
    public ApiClient owner;
    public Object result;
    public int label;
    public final ApiClient client;

    public CheckHealthContinuation(ApiClient apiClient, Continuation continuation) {
        super(continuation);
        this.client = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) throws DecodingError, HttpError, InvalidResponseException {
        this.result = resumeResult;
        this.label |= Integer.MIN_VALUE;
        return this.client.checkHealth(null, null, this);
    }
}
