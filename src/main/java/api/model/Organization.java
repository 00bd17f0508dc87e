/*
 * Models an organization with a required id and name and an optional owner flag. The two-string
 * constructor sets isOwner to null. The mask constructor, used when deserializing, requires bit
 * values 1 and 2 and keeps isOwner only when bit value 4 is set. Equality, hashing and text output
 * use all three fields and handle a null flag.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class Organization {
    public static final OrganizationCompanion Companion = new OrganizationCompanion();

    public final String orgId;

    public final String name;

    public final Boolean isOwner;

    /**
     * Null id or name throws before any field is set.
     */
    public Organization(String orgId, String name) {
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.orgId = orgId;
        this.name = name;
        this.isOwner = null;
    }

    public Organization(int seen, String orgId, String name, Boolean isOwner) {
        // Example: seen = 5 lacks name, 5 & 3 = 1 is not 3, so it throws; seen = 7 passes and
        // keeps isOwner.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, OrganizationSerializer.descriptor);
            throw null;
        }
        this.orgId = orgId;
        this.name = name;
        if ((seen & 4) == 0) {
            this.isOwner = null;
        } else {
            this.isOwner = isOwner;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Organization)) {
            return false;
        }
        Organization organization = (Organization) obj;
        return Intrinsics.areEqual(this.orgId, organization.orgId) && Intrinsics.areEqual(this.name, organization.name) && Intrinsics.areEqual(this.isOwner, organization.isOwner);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The two strings combine as (orgId hash * 31 + name hash) * 31, then the flag's hash, or
        // 0 when it is null, is added.
        int hashCodeCombine = (this.orgId.hashCode() * 31 + this.name.hashCode()) * 31;
        Boolean bool = this.isOwner;
        return hashCodeCombine + (bool == null ? 0 : bool.hashCode());
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Organization(orgId=");
        sb.append(this.orgId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", isOwner=");
        sb.append(this.isOwner);
        sb.append(")");
        return sb.toString();
    }
}
