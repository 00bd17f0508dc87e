/*
 * Holds optional total, limit and offset counts, each null when absent. The constructor takes a
 * presence mask from PaginationSerializer and keeps only the arguments whose bit is set. Equality
 * and hashing treat null like any other value.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;

public final class Pagination {
    public static final PaginationCompanion Companion = new PaginationCompanion();
    public final Integer total;
    public final Integer limit;
    public final Integer offset;

    /**
     * No bit is required: fieldMask 6 keeps limit and offset and nulls total, and fieldMask 0
     * yields all nulls.
     */
    public Pagination(int fieldMask, Integer total, Integer limit, Integer offset) {
        if ((fieldMask & 1) == 0) {
            this.total = null;
        } else {
            this.total = total;
        }
        if ((fieldMask & 2) == 0) {
            this.limit = null;
        } else {
            this.limit = limit;
        }
        if ((fieldMask & 4) == 0) {
            this.offset = null;
        } else {
            this.offset = offset;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pagination)) {
            return false;
        }
        Pagination other = (Pagination) obj;
        // Intrinsics.areEqual compares boxed Integers by value, so two 1000s from separate boxes
        // still match.
        if (!Intrinsics.areEqual(this.total, other.total)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.limit, other.limit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offset, other.offset)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer total = this.total;
        // Example: total 1, limit null and offset 2 give (1 * 31 + 0) * 31 + 2 = 963.
        int hash = (total == null ? 0 : total.hashCode()) * 31;
        Integer num2 = this.limit;
        int hash2 = (hash + (num2 == null ? 0 : num2.hashCode())) * 31;
        Integer num3 = this.offset;
        return hash2 + (num3 != null ? num3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pagination(total=" + this.total + ", limit=" + this.limit + ", offset=" + this.offset + ")";
    }
}
