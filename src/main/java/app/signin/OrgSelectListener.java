/*
 * Handles a tap on a list item in a picker dialog: kind 0 treats the list as accounts and any
 * other kind as organizations. The tapped position indexes the list, and the chosen id is compared
 * with the current one. An AccountSwitchCoroutine is launched in the activity's lifecycle scope
 * only when the ids differ. The dialog is dismissed either way.
 */
package app.signin;

import android.content.DialogInterface;
import android.util.Log;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import net.quavomex.Quavomex.MainActivity;

import api.model.Account;
import api.model.Organization;

import app.flow.AccountSwitchCoroutine;

public final class OrgSelectListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Must be in the same order as the dialog's items, since the tapped position is used as the
     * index.
     */
    public final List orgs;
    public final String currentOrg;
    public final MainActivity activity;

    public OrgSelectListener(List orgs, String currentOrg, MainActivity activity, int kind) {
        this.kind = kind;
        this.orgs = orgs;
        this.currentOrg = currentOrg;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        String currentId = this.currentOrg;
        List list = this.orgs;
        switch (this.kind) {
            case 0: {
                // A position outside the list throws IndexOutOfBoundsException; areEqual below
                // also copes with a null id or a null current value.
                String accountId = ((Account) list.get(which)).id;
                // Passed as the coroutine's variant: 1 here with an account id, 2 below with the
                // whole Organization.
                int switchKind = 1;
                if (!Intrinsics.areEqual(accountId, currentId)) {
                    dialog.dismiss();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountSwitchCoroutine(mainActivity, accountId, null, switchKind));
                } else {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                Organization organization = (Organization) list.get(which);
                int switchKind = 2;
                if (!Intrinsics.areEqual(organization.orgId, currentId)) {
                    Log.i("MainActivity", "=== UI: User selected org " + organization.name + " (" + organization.orgId + ") ===");
                    Log.i("MainActivity", "Previous org was: " + currentId);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountSwitchCoroutine(mainActivity, organization, null, switchKind));
                } else {
                    Log.i("MainActivity", "=== UI: User selected same org, no change needed ===");
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
