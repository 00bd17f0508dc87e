/*
 * Runs one dialog follow-up for MainActivity as a resumable step: kind 15 awaits
 * logoutIfSignedOut, and every other kind calls connect directly.
 */
package app.signin;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import net.quavomex.Quavomex.MainActivity;

/**
 * A coroutine body for a MainActivity dialog answer, chosen by kind: 15 logs out (logoutIfSignedOut,
 * which opens LoginActivity when no account is left), 1 goes on to connect after the battery prompt.
 */
public final class MainActivityWorker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final MainActivity activity;
    private int label;

    public MainActivityWorker(MainActivity activity, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // Copies activity and kind, so each launch starts at label 0.
        return new MainActivityWorker(this.activity, completion, this.kind);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((MainActivityWorker) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // A failure from logoutIfSignedOut arrives on resumption and is rethrown here, with no
        // catch in this class.
        ResultKt.throwOnFailure(result);
        // Label 1 marks that logout already ran; on resumption neither branch matches and the step
        // just returns Unit.
        if (this.label == 0 && this.kind == 15) {
            this.label = 1;
            Object done = MainActivityWorkerKt.logoutIfSignedOut(this.activity, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        } else if (this.label == 0) {
            // Any kind but 15 ends here at once, without suspending.
            this.activity.connect();
        }
        return Unit.INSTANCE;
    }
}
