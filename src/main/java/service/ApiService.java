/*
 * Runs a single suspend API call, stored as a Function1 that takes a Continuation, in several
 * ways. request invokes it once. retry wraps request and waits between attempts while the failure
 * is a NetworkException, and callService is a static entry into retry. fetchState wraps request
 * and maps the outcome onto result objects instead of throwing. Each method keeps its progress in
 * its own continuation frame. The frame is reused when its sign bit shows the method is being
 * resumed, and each frame wraps its caller, so every resumption re-enters the method that
 * suspended.
 */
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
        RequestContinuation frame;
        // Only a frame of this method's own class with the sign bit set counts as re-entry; the
        // bit is cleared and the saved state continues. Anything else is a new caller and is
        // wrapped in a new frame.
        if (cont instanceof RequestContinuation && (((RequestContinuation) cont).state & Integer.MIN_VALUE) != 0) {
            frame = (RequestContinuation) cont;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new RequestContinuation(this, cont);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.owner = this;
                frame.state = 1;
                // The call's return value is passed straight back: either the value itself, or
                // COROUTINE_SUSPENDED, in which case frame is resumed later at state 1.
                return this.call.invoke(frame);
            case 1:
                // On resumption, a failed call is rethrown to the caller here.
                ResultKt.throwOnFailure(result);
                return result;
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
        RetryContinuation frame;
        if (cont instanceof RetryContinuation && (((RetryContinuation) cont).state & Integer.MIN_VALUE) != 0) {
            frame = (RetryContinuation) cont;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new RetryContinuation(this, cont);
        }
        Object result = frame.result, suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Trace with every attempt failing: state 0 runs attempt 1 (state 1). 1/2+1 = 1 < 3, so
        // state 2 waits and state 3 runs attempt 2. 3/2+1 = 2 < 3, so state 4 waits and state 5
        // runs attempt 3. 5/2+1 = 3 reaches ATTEMPTS, so the error is thrown.
        while (true) {
            // An even state starts the next attempt. It is also reached on resumption after a
            // delay, and throwOnFailure checks the delay's result first.
            if (frame.state % 2 == 0) {
                ResultKt.throwOnFailure(result);
                frame.owner = this;
                frame.state++;
                try {
                    result = request(frame);
                } catch (NetworkException e) {
                    result = ResultKt.createFailure(e);
                }
                if (result == suspended) return suspended;
            }
            // A success, a failure that is not a network failure, or the last attempt ends the
            // loop. throwOnFailure rethrows a failure and lets a value through.
            if (!(result instanceof Result.Failure) || !(((Result.Failure) result).exception instanceof NetworkException)
                    || frame.state / 2 + 1 >= ATTEMPTS) {
                ResultKt.throwOnFailure(result);
                return result;
            }
            frame.state++;
            // delay suspends on frame; on resumption the loop starts again from the even state.
            result = DelayKt.delay(RETRY_DELAY_MS, frame);
            if (result == suspended) return suspended;
        }
    }

    /** The static entry for callers: runs self's call with retries and returns its data. */
    public static Object callService(ApiService self, Continuation cont) {
        CallServiceContinuation frame;
        if (cont instanceof CallServiceContinuation && (((CallServiceContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            frame = (CallServiceContinuation) cont;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new CallServiceContinuation(self, cont);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.client = self;
                frame.label = 1;
                // The frame becomes retry's caller, so retry's final value resumes callService at
                // label 1.
                return self.retry(null, frame);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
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
        FetchStateContinuation frame;
        if (cont instanceof FetchStateContinuation && (((FetchStateContinuation) cont).state & Integer.MIN_VALUE) != 0) {
            frame = (FetchStateContinuation) cont;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new FetchStateContinuation(this, cont);
        }
        Object result = frame.result;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.owner = this;
                frame.state = 1;
                try {
                    result = request(frame);
                } catch (Exception e) {
                    // Every Exception is turned into a failure value here, so the mapping below
                    // handles it.
                    result = ResultKt.createFailure(e);
                }
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
                break;
            case 1:
                // Resumed: result is whatever request resumed the frame with, which may be a
                // failure.
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A null value maps to NoneResult and any non-null value to UnitResult; the value itself
        // is not returned.
        if (!(result instanceof Result.Failure)) return result == null ? NoneResult.instance : UnitResult.instance;
        Throwable error = ((Result.Failure) result).exception;
        if (error instanceof NetworkException) return new RequestError(0);
        if (error instanceof DecodingError || error instanceof InvalidResponseException) return new ResponseError(0);
        // CancellationException and throwables that are not Exceptions are not mapped;
        // throwOnFailure rethrows them, so cancellation still propagates.
        if (error instanceof Exception && !(error instanceof CancellationException)) return new APIError((Exception) error);
        ResultKt.throwOnFailure(result);
        return result;
    }
}
