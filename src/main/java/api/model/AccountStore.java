/*
 * Holds the id of the active user and a map of accounts, with equality, hashing and text output
 * built from both fields. The static copy builds a new store from an old one, keeping each field
 * or taking the passed value according to a bit mask. $childSerializers gives serialization one
 * entry per field index. Companion gives access to the serializer for the whole class.
 */
package api.model;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public final class AccountStore {
    public static final AccountStoreCompanion Companion = new AccountStoreCompanion();
    /**
     * Entries follow field order: index 0 is null for activeUserId, and index 1 maps string keys
     * to values handled by AccountSerializer.
     */
    public static final KSerializer[] $childSerializers = {null, new LinkedHashMapSerializer(StringSerializer.INSTANCE, AccountSerializer.INSTANCE)};

    public String activeUserId;

    public Map accounts;

    public AccountStore() {
        // Defaults to an empty id and an empty accounts.
        this("", MapsKt.emptyMap());
    }

    /**
     * Sets no field, so activeUserId and accounts stay null until they are assigned directly
     * through the public fields.
     */
    public AccountStore(int unused) {
    }

    /**
     * Both arguments must be non-null; the checks throw before either field is written.
     */
    public AccountStore(String activeUserId, Map accounts) {
        Intrinsics.checkNotNullParameter(activeUserId, "activeUserId");
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        this.activeUserId = activeUserId;
        this.accounts = accounts;
    }

    /**
     * Bit 0 of keepMask keeps the current activeUserId and bit 1 keeps the current accounts. Example: keepMask =
     * 1 replaces only accounts. The accounts is shared, not copied.
     */
    public static AccountStore copy(AccountStore accountStore, String activeUserId, LinkedHashMap newAccounts, int keepMask) {
        Map accounts = newAccounts;
        if ((keepMask & 1) != 0) {
            activeUserId = accountStore.activeUserId;
        }
        if ((keepMask & 2) != 0) {
            accounts = accountStore.accounts;
        }
        // The null checks run after the mask is applied, so a null newAccounts is accepted
        // whenever keepMask includes value 2 and the old map is kept.
        Intrinsics.checkNotNullParameter(activeUserId, "activeUserId");
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        return new AccountStore(activeUserId, accounts);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountStore)) {
            return false;
        }
        AccountStore accountStore = (AccountStore) obj;
        return Intrinsics.areEqual(this.activeUserId, accountStore.activeUserId) && Intrinsics.areEqual(this.accounts, accountStore.accounts);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: an id hash h1 and a map hash h2 give h1 * 31 + h2; equal stores always hash
        // equally because equals compares the same two fields.
        return this.accounts.hashCode() + (this.activeUserId.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AccountStore(activeUserId=" + this.activeUserId + ", accounts=" + this.accounts + ')';
    }
}
