package service;

import api.model.APIError;
import api.model.CallServiceContinuation;
import api.model.DecodingError;
import api.model.FetchStateContinuation;
import api.model.InvalidResponseException;
import api.model.NetworkException;
import api.model.NoneResult;
import api.model.RequestContinuation;
import api.model.RequestError;
import api.model.ResponseError;
import api.model.RetryContinuation;
import api.model.UnitResult;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DelayKt;

/**
 * Wraps one ApiClient call, a suspend block (in Java a Function1 taking the Continuation), and runs
 * it once (request), with retries on network failures (retry, callService) or as a result variant
 * (fetchState). The methods are suspend functions written out by hand: each takes the caller's
 * Continuation last and returns the result or COROUTINE_SUSPENDED.
 */
public final class ApiService {
    /** Attempts that retry makes, and the wait between two of them. */
    public static final int ATTEMPTS = 3;
    public static final long RETRY_DELAY_MS = 500;

    public final Function1<Continuation<Object>, Object> call;

    public ApiService(Function1<Continuation<Object>, Object> call) {
        this.call = call;
    }

    /** Runs the call once and returns what it returns; its errors reach the caller. */
    public final Object request(Continuation cont) {
        RequestContinuation k;
        if (cont instanceof RequestContinuation && (((RequestContinuation) cont).state & Integer.MIN_VALUE) != 0) {
            k = (RequestContinuation) cont;
            k.state -= Integer.MIN_VALUE;
        } else {
            k = new RequestContinuation(this, cont);
        }
        Object r = k.result;
        switch (k.state) {
            case 0:
                ResultKt.throwOnFailure(r);
                k.owner = this;
                k.state = 1;
                return this.call.invoke(k);
            case 1:
                ResultKt.throwOnFailure(r);
                return r;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Runs request, and again after RETRY_DELAY_MS while it fails with NetworkException, up to
     * ATTEMPTS times in all. The state counts the steps: odd, attempt state / 2 is running; even and
     * above 0, the wait before attempt state / 2 is.
     */
    public final Object retry(Object unused, Continuation cont) {
        RetryContinuation k;
        if (cont instanceof RetryContinuation && (((RetryContinuation) cont).state & Integer.MIN_VALUE) != 0) {
            k = (RetryContinuation) cont;
            k.state -= Integer.MIN_VALUE;
        } else {
            k = new RetryContinuation(this, cont);
        }
        Object r = k.result, suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        while (true) {
            if (k.state % 2 == 0) {
                ResultKt.throwOnFailure(r);
                k.owner = this;
                k.state++;
                try {
                    r = request(k);
                } catch (NetworkException e) {
                    r = ResultKt.createFailure(e);
                }
                if (r == suspended) return suspended;
            }
            if (!(r instanceof Result.Failure) || !(((Result.Failure) r).exception instanceof NetworkException)
                    || k.state / 2 + 1 >= ATTEMPTS) {
                ResultKt.throwOnFailure(r);
                return r;
            }
            k.state++;
            r = DelayKt.delay(RETRY_DELAY_MS, k);
            if (r == suspended) return suspended;
        }
    }

    /** The static entry for callers: runs self's call with retries and returns its data. */
    public static Object callService(ApiService self, Continuation cont) {
        CallServiceContinuation k;
        if (cont instanceof CallServiceContinuation && (((CallServiceContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            k = (CallServiceContinuation) cont;
            k.label -= Integer.MIN_VALUE;
        } else {
            k = new CallServiceContinuation(self, cont);
        }
        Object r = k.result;
        switch (k.label) {
            case 0:
                ResultKt.throwOnFailure(r);
                k.client = self;
                k.label = 1;
                return self.retry(null, k);
            case 1:
                ResultKt.throwOnFailure(r);
                return r;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Runs request once and returns a result variant, never throwing: UnitResult for data,
     * NoneResult for none, RequestError when the request did not get through (NetworkException),
     * ResponseError when the reply was unusable (DecodingError, InvalidResponseException), else
     * APIError with the error.
     */
    public final Object fetchState(Continuation cont) {
        FetchStateContinuation k;
        if (cont instanceof FetchStateContinuation && (((FetchStateContinuation) cont).state & Integer.MIN_VALUE) != 0) {
            k = (FetchStateContinuation) cont;
            k.state -= Integer.MIN_VALUE;
        } else {
            k = new FetchStateContinuation(this, cont);
        }
        Object r = k.result;
        switch (k.state) {
            case 0:
                ResultKt.throwOnFailure(r);
                k.owner = this;
                k.state = 1;
                try {
                    r = request(k);
                } catch (Exception e) {
                    r = ResultKt.createFailure(e);
                }
                if (r == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
                break;
            case 1:
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (!(r instanceof Result.Failure)) return r == null ? NoneResult.instance : UnitResult.instance;
        Throwable error = ((Result.Failure) r).exception;
        if (error instanceof NetworkException) return new RequestError(0);
        if (error instanceof DecodingError || error instanceof InvalidResponseException) return new ResponseError(0);
        if (error instanceof Exception && !(error instanceof CancellationException)) return new APIError((Exception) error);
        ResultKt.throwOnFailure(r);
        return r;
    }
}
