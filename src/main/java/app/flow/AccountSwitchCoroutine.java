/*
 * Runs one account or organization switch on MainActivity's AuthManager as a resumable step: the
 * first pass calls the switch and may suspend, and the resumed pass only checks the result.
 * Success refreshes the activity's account state, and any exception other than cancellation shows
 * an error dialog on the UI thread.
 */
package app.flow;

import api.model.AuthManager;
import api.model.Organization;

import app.signin.ErrorDialogRunnable;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import net.quavomex.Quavomex.MainActivity;

/**
 * A coroutine body that switches MainActivity to target, then refreshes the screen: kind 1 to the
 * account whose id target is, kind 2 to the Organization target. A failure shows ErrorDialogRunnable,
 * worded for an account (its kind 0) or an organization (its kind 1).
 */
public final class AccountSwitchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final MainActivity activity;
    public final Object target;
    private int label;

    public AccountSwitchCoroutine(MainActivity activity, Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        // create copies activity, target and kind, so each launch runs a fresh instance at label
        // 0.
        return new AccountSwitchCoroutine(this.activity, this.target, completion, this.kind);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((AccountSwitchCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        try {
            // A failed switch arrives here on resumption and is thrown into the catch below, so it
            // also ends in the error dialog.
            ResultKt.throwOnFailure(result);
            if (this.label == 0) {
                this.label = 1;
                AuthManager authManager = this.activity.authManager;
                // Any kind other than 1 casts target to Organization; kind 1 expects the account
                // id string.
                Object done = this.kind == 1
                        ? authManager.switchAccount((String) this.target, this)
                        : authManager.switchOrganization((Organization) this.target, this);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
            }
            this.activity.refreshAccountState();
        } catch (CancellationException e) {
            throw e;
        } catch (Exception e) {
            // Kind 1 maps to dialog kind 0, and any other kind to dialog kind 1.
            this.activity.runOnUiThread(new ErrorDialogRunnable(this.activity, e, this.kind == 1 ? 0 : 1));
        }
        return Unit.INSTANCE;
    }
}
