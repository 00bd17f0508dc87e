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
    public final MainActivity activity;

    public TunnelSyncCoroutine(MainActivity activity, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.activity = activity;
    }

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
    public final Object invokeSuspend(Object obj) {
        Unit done = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                MainActivity mainActivity = this.activity;
                AuthManager authManager = mainActivity.authManager;
                if (authManager != null) {
                    // Nothing changes while accountSwitchState is true, so the toggle is left alone
                    // during a switch.
                    if (!((Boolean) authManager.getAccountSwitchState().getValue()).booleanValue()) {
                        TunnelManager tunnelManager = mainActivity.tunnelManager;
                        if (tunnelManager != null) {
                            ConnectionState connectionState = (ConnectionState) tunnelManager.getConnectionState().getValue();
                            AccountViewBinding accountViewBinding = mainActivity.contentBinding;
                            if (accountViewBinding != null) {
                                boolean isChecked = accountViewBinding.toggleConnect.isChecked();
                                // The toggle is changed only when it disagrees with the tunnel.
                                // Unchecked but connected becomes checked, and checked but
                                // disconnected becomes unchecked. A state that is neither
                                // connected nor disconnected leaves it as it is.
                                if (!isChecked && connectionState.isConnected()) {
                                    AccountViewBinding accountViewBinding2 = mainActivity.contentBinding;
                                    if (accountViewBinding2 != null) {
                                        accountViewBinding2.toggleConnect.setChecked(true);
                                    } else {
                                        // A missing manager or binding ends in an exception, so
                                        // the sync is never silently skipped.
                                        Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                                        throw null;
                                    }
                                } else if (isChecked && connectionState.isDisconnected()) {
                                    AccountViewBinding accountViewBinding3 = mainActivity.contentBinding;
                                    if (accountViewBinding3 != null) {
                                        accountViewBinding3.toggleConnect.setChecked(false);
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
                ResultKt.throwOnFailure(obj);
                MainActivity mainActivity2 = this.activity;
                AuthManager authManager2 = mainActivity2.authManager;
                if (authManager2 != null) {
                    // While sessionExpired is true this kind returns without reading the tunnel or
                    // touching the toggle.
                    if (!((Boolean) authManager2.getSessionExpired().getValue()).booleanValue()) {
                        TunnelManager tunnelManager2 = mainActivity2.tunnelManager;
                        if (tunnelManager2 != null) {
                            ConnectionState connectionState2 = (ConnectionState) tunnelManager2.getConnectionState().getValue();
                            AccountViewBinding accountViewBinding4 = mainActivity2.contentBinding;
                            if (accountViewBinding4 != null) {
                                boolean isChecked2 = accountViewBinding4.toggleConnect.isChecked();
                                AuthManager authManager3 = mainActivity2.authManager;
                                if (authManager3 != null) {
                                    // During a switch this kind still goes on if the toggle is
                                    // checked, so then it can only uncheck it. An unchecked toggle
                                    // stays unchecked until the switch ends.
                                    if (!((Boolean) authManager3.getAccountSwitchState().getValue()).booleanValue() || isChecked2) {
                                        if (!isChecked2 && connectionState2.isConnected()) {
                                            AccountViewBinding accountViewBinding5 = mainActivity2.contentBinding;
                                            if (accountViewBinding5 != null) {
                                                accountViewBinding5.toggleConnect.setChecked(true);
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
                                                throw null;
                                            }
                                        } else if (isChecked2 && connectionState2.isDisconnected()) {
                                            AccountViewBinding accountViewBinding6 = mainActivity2.contentBinding;
                                            if (accountViewBinding6 != null) {
                                                accountViewBinding6.toggleConnect.setChecked(false);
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

    @Override
    public final Object combine(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation completion = (Continuation) obj2;
                TunnelSyncCoroutine handle = (TunnelSyncCoroutine) create(coroutineScope, completion);
                Unit done = Unit.INSTANCE;
                handle.invokeSuspend(done);
                return done;
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation completion2 = (Continuation) obj2;
                TunnelSyncCoroutine handle2 = (TunnelSyncCoroutine) create(coroutineScope2, completion2);
                Unit done2 = Unit.INSTANCE;
                handle2.invokeSuspend(done2);
                return done2;
        }
    }
}
