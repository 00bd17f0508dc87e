/*
 * Owns the stored account list and the session loaded from it. The constructor reads the JSON
 * under KEY once, and store replaces the list and writes it back. resume picks the active account
 * and runs load through ApiService.fetchState, while load builds an ApiClient and fills client,
 * user and orgs. Each suspend method keeps its progress in its own frame: label 0 is the first
 * entry, label 1 the re-entry after the awaited call, and frame.state holds this Repository across
 * the suspension.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import api.model.Account;
import api.model.AccountStore;
import api.model.ListUserOrgsResponse;
import api.model.LoadContinuation;
import api.model.ResumeContinuation;
import api.model.StoreContinuation;
import api.model.UserProfile;
import app.api.ApiClient;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import service.ApiService;

/**
 * The sign-in data the app keeps: the accounts (an AccountStore, stored as JSON under "accounts" in
 * the app's default SharedPreferences) and, once loaded, the signed-in user, their organizations
 * and the ApiClient that loaded them. load, store and resume are suspend functions written out by
 * hand: each takes the caller's Continuation last and returns the result or COROUTINE_SUSPENDED.
 */
public final class Repository {
    public static final String KEY = "accounts";

    /**
     * The default SharedPreferences of the constructor's context; store writes KEY here.
     */
    public final SharedPreferences prefs;
    /** The stored accounts, read when the Repository is made and replaced by store. */
    public AccountStore accounts;
    /** The active account that resume restored, or null. */
    public Account account;
    /**
     * Replaced by load before the account request, so it changes even when that request throws.
     */
    public ApiClient client;
    /**
     * Set, together with orgs, only when load's request completes; a thrown error leaves both as
     * they were.
     */
    public UserProfile user;
    public ListUserOrgsResponse orgs;

    public Repository(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String text = this.prefs.getString(KEY, null);
        // With nothing stored this is an empty AccountStore. Stored text that fails to decode
        // throws from the constructor.
        this.accounts = text == null ? new AccountStore() : (AccountStore) ApiClient.json.decodeFromString(AccountStore.Companion.serializer(), text);
    }

    /**
     * Loads the user signed in with token (a String) on the server at serverUrl (a String), and
     * their organizations, into client, user and orgs; returns the Pair of user and orgs. Network
     * failures are retried; other errors (HttpError 401 for a refused token) reach the caller.
     */
    public final Object load(Object serverUrl, Object token, Continuation cont) {
        LoadContinuation frame;
        // A frame of this type with label's top bit set is a re-entry: the bit is cleared and the
        // same frame continues. Any other continuation is the caller's and gets wrapped in a new
        // frame. Example: label 0x80000001 becomes 1, the second step.
        if (cont instanceof LoadContinuation && (((LoadContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            frame = (LoadContinuation) cont;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new LoadContinuation(this, cont);
        }
        // On re-entry this holds what the awaited call delivered, or a failure that throwOnFailure
        // rethrows.
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The request gets this frame as its continuation. A suspension returns
                // COROUTINE_SUSPENDED up to the caller, and completion later re-enters here at
                // label 1.
                ApiClient apiClient = new ApiClient((String) serverUrl, (String) token);
                this.client = apiClient;
                // Saved in the frame so that the code after the switch reads the Repository from
                // frame.state on both paths.
                frame.state = this;
                frame.label = 1;
                result = ApiService.callService(new ApiService(completion -> apiClient.fetchAccountInfo(completion)), frame);
                // Otherwise the call finished without suspending, and result already holds the
                // Pair.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any label other than 0 or 1 means the frame was resumed in a state these steps
                // never set.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The Pair's first is the user and its second the organizations. Both fields are set
        // before the Pair is returned.
        Pair info = (Pair) result;
        frame.state.user = (UserProfile) info.getFirst();
        frame.state.orgs = (ListUserOrgsResponse) info.getSecond();
        return info;
    }

    /** Saves store (an AccountStore) as the accounts, writing it on the IO dispatcher; returns it. */
    public final Object store(Object store, Continuation cont) {
        StoreContinuation frame;
        if (cont instanceof StoreContinuation && (((StoreContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            frame = (StoreContinuation) cont;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StoreContinuation(this, cont);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Replaced in memory before the write, so readers see the new store while the
                // commit is still running.
                this.accounts = (AccountStore) store;
                // Encoding happens on the calling thread; only the synchronous commit to disk
                // moves to the IO dispatcher.
                String text = ApiClient.json.encodeToString(AccountStore.Companion.serializer(), store);
                frame.state = this;
                frame.label = 1;
                // withContext holds this call until the commit completes; after a suspension the
                // caller re-enters at label 1.
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, completion) -> this.prefs.edit().putString(KEY, text).commit(), frame);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The in-memory store is returned, which is the same object that was passed in as store.
        return frame.state.accounts;
    }

    /**
     * Restores the stored active account into account and re-validates its token by loading its
     * user and organizations. Returns null when no account is active, else the load's result
     * variant (ApiService.fetchState): UnitResult when the token is good, APIError with HttpError
     * 401 when the server refused it, RequestError when the server could not be reached.
     */
    public final Object resume(Continuation cont) {
        ResumeContinuation frame;
        if (cont instanceof ResumeContinuation && (((ResumeContinuation) cont).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) cont;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(this, cont);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // A missing entry for activeUserId gives null.
                Account active = (Account) this.accounts.accounts.get(this.accounts.activeUserId);
                // Overwritten even when nothing is found, so a missing active account clears it.
                this.account = active;
                // Returns before any network call, leaving client, user and orgs untouched.
                if (active == null) return null;
                frame.state = this;
                frame.label = 1;
                // fetchState runs load and turns its outcome into a result variant. Its value, or
                // COROUTINE_SUSPENDED, is returned as is.
                return new ApiService(completion -> load(active.serverUrl, active.token, completion)).fetchState(frame);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
