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
     * Entry 1 pairs with accounts and wraps AccountSerializer. Entry 0 is null because
     * activeUserId needs no child serializer here.
     */
    public static final KSerializer[] $childSerializers = {null, new LinkedHashMapSerializer(StringSerializer.INSTANCE, AccountSerializer.INSTANCE)};

    public String activeUserId;

    public Map accounts;

    public AccountStore() {
        // Defaults to an empty id and an empty map.
        this("", MapsKt.emptyMap());
    }

    public AccountStore(int i) {
    }

    public AccountStore(String str, Map map) {
        Intrinsics.checkNotNullParameter(str, "activeUserId");
        Intrinsics.checkNotNullParameter(map, "accounts");
        this.activeUserId = str;
        this.accounts = map;
    }

    /**
     * Bit 0 of i keeps the current activeUserId and bit 1 keeps the current accounts. Example: i =
     * 1 replaces only accounts. The map is shared, not copied.
     */
    public static AccountStore copy(AccountStore accountStore, String str, LinkedHashMap linkedHashMap, int i) {
        Map map = linkedHashMap;
        if ((i & 1) != 0) {
            str = accountStore.activeUserId;
        }
        if ((i & 2) != 0) {
            map = accountStore.accounts;
        }
        Intrinsics.checkNotNullParameter(str, "activeUserId");
        Intrinsics.checkNotNullParameter(map, "accounts");
        return new AccountStore(str, map);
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
        // Must hash the same two fields that equals compares.
        return this.accounts.hashCode() + (this.activeUserId.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "AccountStore(activeUserId=" + this.activeUserId + ", accounts=" + this.accounts + ')';
    }
}
