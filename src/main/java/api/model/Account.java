/*
 * Holds one stored account as an immutable value with two ways to build it. The plain constructor
 * is used when sign-in creates an account or an organization switch replaces one. The bitmask
 * constructor is used when AccountSerializer reads an account back. Equality, hashing and the text
 * form cover all six fields, nulls included.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * A signed-in account as sign-in stores it in AccountStore, keyed by the user id: the user's id
 * and email, the server it signed in to, its session token, and the selected organization and a
 * display name, which may be null.
 */
public final class Account {
    /**
     * Gives static access to AccountSerializer.INSTANCE through Account.Companion.serializer().
     */
    public static final AccountCompanion Companion = new AccountCompanion();

    public final String id;
    public final String email;
    public final String serverUrl;
    public final String token;
    public final String orgId;
    public final String name;

    /**
     * Bit i of seen is set when element i was decoded, in AccountSerializer's order, and mask 15
     * covers the four required strings. For example, seen = 23 (bits 0, 1, 2 and 4) lacks token,
     * so 23 & 15 = 7, not 15, and the missing-field exception is raised.
     */
    public Account(int seen, String id, String email, String serverUrl, String token, String orgId, String name) {
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, AccountSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.email = email;
        this.serverUrl = serverUrl;
        this.token = token;
        // An optional field whose bit is clear becomes null, whatever the caller passed in its
        // slot.
        this.orgId = (seen & 16) == 0 ? null : orgId;
        this.name = (seen & 32) == 0 ? null : name;
    }

    /**
     * Only the four required strings are null-checked, so orgId and name may be null.
     */
    public Account(String id, String email, String serverUrl, String token, String orgId, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(serverUrl, "serverUrl");
        Intrinsics.checkNotNullParameter(token, "token");
        this.id = id;
        this.email = email;
        this.serverUrl = serverUrl;
        this.token = token;
        this.orgId = orgId;
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Account)) {
            return false;
        }
        Account other = (Account) obj;
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.email, other.email) && Intrinsics.areEqual(this.serverUrl, other.serverUrl) && Intrinsics.areEqual(this.token, other.token) && Intrinsics.areEqual(this.orgId, other.orgId) && Intrinsics.areEqual(this.name, other.name);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in declaration order. A null optional field counts
        // as 0, which matches equals, since areEqual treats two nulls as equal.
        int result = ((this.id.hashCode() * 31 + this.email.hashCode()) * 31 + this.serverUrl.hashCode()) * 31 + this.token.hashCode();
        result = result * 31 + (this.orgId == null ? 0 : this.orgId.hashCode());
        return result * 31 + (this.name == null ? 0 : this.name.hashCode());
    }

    @Override
    public final String toString() {
        return "Account(id=" + this.id + ", email=" + this.email + ", serverUrl=" + this.serverUrl + ", token=" + this.token + ", orgId=" + this.orgId + ", name=" + this.name + ")";
    }
}
