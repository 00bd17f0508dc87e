/*
 * Runs one pass that checks the tunnel's current connection state against the connect toggle on
 * MainActivity's screen and flips the toggle when they disagree. combine creates a fresh instance
 * for the given continuation and runs its body at once. The body reads authManager, tunnelManager
 * and contentBinding from the activity and throws UninitializedPropertyAccessException for any
 * that is unset. The two kinds differ only in which flag gates the update: the account-switch flag
 * or the session-expired flag. Nothing suspends, so each pass returns Unit or throws.
 */
package app.signin;

import net.quavomex.Quavomex.MainActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.task.Combiner;

import api.model.AuthManager;
import api.model.ConnectionState;
import api.model.TunnelManager;

import app.ui.account.AccountViewBinding;

// Brings the connect toggle in line with the tunnel's connection state.
public final class TunnelSyncCoroutine extends SuspendLambda implements Combiner {
    /**
     * kind 0 syncs unless an account switch is in progress. kind 1 syncs only while sessionExpired
     * reads false.
     */
    public final int kind;
    /**
     * Source of the managers and view binding read on every pass; the object keeps no other state
     * beyond kind.
     */
    public final MainActivity activity;

    public TunnelSyncCoroutine(MainActivity activity, Continuation completion, int kind) {
        // Arity 2 matches the two arguments combine receives, a scope and a continuation.
        super(2, completion);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The value argument is ignored; a new instance with the same kind and activity is bound to
     * the given completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new TunnelSyncCoroutine(this.activity, completion, 0);
            default:
                return new TunnelSyncCoroutine(this.activity, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        Unit done = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // If the resume value holds a failure, its exception is rethrown before any state
                // is read.
                ResultKt.throwOnFailure(resumeResult);
                MainActivity mainActivity = this.activity;
                // An unset authManager skips straight to the throw at the end of this case.
                AuthManager authManager = mainActivity.authManager;
                if (authManager != null) {
                    // Nothing changes while accountSwitchState is true, so the toggle is left alone
                    // during a switch.
                    if (!((Boolean) authManager.getAccountSwitchState().getValue()).booleanValue()) {
                        TunnelManager tunnelManager = mainActivity.tunnelManager;
                        if (tunnelManager != null) {
                            // The value is cast without a null check, so a null connection state
                            // makes the isConnected call throw.
                            ConnectionState connectionState = (ConnectionState) tunnelManager.getConnectionState().getValue();
                            AccountViewBinding accountViewBinding = mainActivity.contentBinding;
                            if (accountViewBinding != null) {
                                // Only two mismatches act: unchecked while connected sets the
                                // toggle on, and checked while disconnected sets it off; a state
                                // that is neither, or that matches the toggle, leaves it as is.
                                boolean isChecked = accountViewBinding.toggleConnect.isChecked();
                                if (!isChecked && connectionState.isConnected()) {
                                    // contentBinding is read again before each write, with the
                                    // same unset check.
                                    AccountViewBinding checkBinding = mainActivity.contentBinding;
                                    if (checkBinding != null) {
                                        checkBinding.toggleConnect.setChecked(true);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                                        throw null;
                                    }
                                } else if (isChecked && connectionState.isDisconnected()) {
                                    AccountViewBinding uncheckBinding = mainActivity.contentBinding;
                                    if (uncheckBinding != null) {
                                        uncheckBinding.toggleConnect.setChecked(false);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                                        throw null;
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tunnelManager");
                            throw null;
                        }
                    }
                    // Returns Unit whether or not the toggle changed.
                    return done;
                }
                Intrinsics.throwUninitializedPropertyAccessException("authManager");
                throw null;
            default:
                ResultKt.throwOnFailure(resumeResult);
                MainActivity owner = this.activity;
                AuthManager sessionAuth = owner.authManager;
                if (sessionAuth != null) {
                    // While sessionExpired is true this kind returns without reading the tunnel or
                    // touching the toggle.
                    if (!((Boolean) sessionAuth.getSessionExpired().getValue()).booleanValue()) {
                        TunnelManager tunnel = owner.tunnelManager;
                        if (tunnel != null) {
                            ConnectionState state = (ConnectionState) tunnel.getConnectionState().getValue();
                            AccountViewBinding binding = owner.contentBinding;
                            if (binding != null) {
                                boolean checked = binding.toggleConnect.isChecked();
                                // authManager is read a second time to check the account-switch
                                // flag after the session check.
                                AuthManager switchAuth = owner.authManager;
                                if (switchAuth != null) {
                                    // During an account switch only an already checked toggle is
                                    // examined, so it can be turned off but never on; for example,
                                    // switching true with the toggle unchecked skips the update
                                    // even if the tunnel reports connected.
                                    if (!((Boolean) switchAuth.getAccountSwitchState().getValue()).booleanValue() || checked) {
                                        if (!checked && state.isConnected()) {
                                            AccountViewBinding connectedBinding = owner.contentBinding;
                                            if (connectedBinding != null) {
                                                connectedBinding.toggleConnect.setChecked(true);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                                                throw null;
                                            }
                                        } else if (checked && state.isDisconnected()) {
                                            AccountViewBinding disconnectedBinding = owner.contentBinding;
                                            if (disconnectedBinding != null) {
                                                disconnectedBinding.toggleConnect.setChecked(false);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                                                throw null;
                                            }
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("authManager");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tunnelManager");
                            throw null;
                        }
                    }
                    return done;
                }
                Intrinsics.throwUninitializedPropertyAccessException("authManager");
                throw null;
        }
    }

    /**
     * Builds a new instance through create and calls invokeSuspend directly, so exceptions from
     * the body reach the caller rather than the completion.
     */
    @Override
    public final Object combine(Object scope, Object continuation) {
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                Continuation completion = (Continuation) continuation;
                TunnelSyncCoroutine handle = (TunnelSyncCoroutine) create(coroutineScope, completion);
                Unit done = Unit.INSTANCE;
                // The Unit passed stands for a successful resume, so throwOnFailure lets it
                // through.
                handle.invokeSuspend(done);
                return done;
            default:
                CoroutineScope sessionScope = (CoroutineScope) scope;
                Continuation sessionCompletion = (Continuation) continuation;
                // Kind 1 follows the same steps; create keeps the kind, so the session-gated
                // branch runs.
                TunnelSyncCoroutine sessionHandle = (TunnelSyncCoroutine) create(sessionScope, sessionCompletion);
                Unit sessionDone = Unit.INSTANCE;
                sessionHandle.invokeSuspend(sessionDone);
                // The result is always Unit, since invokeSuspend either returns it or throws.
                return sessionDone;
        }
    }
}
