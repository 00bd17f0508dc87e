/*
 * Holds one page of organizations for a user: a required orgs list and an optional pagination
 * value. The constructor takes the presence mask produced by deserialization. It rejects input
 * without orgs, and it leaves pagination null when its bit is absent. $childSerializers supplies
 * the list serializer used for the orgs element.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import java.util.List;

public final class ListUserOrgsResponse {
    public final List orgs;
    public final Pagination pagination;
    public static final ListUserOrgsResponseCompanion Companion = new ListUserOrgsResponseCompanion();
    public static final KSerializer[] $childSerializers;

    public ListUserOrgsResponse(int seen, List orgs, Pagination pagination) {
        // Bit 1 is orgs and bit 2 is pagination. For example, seen 1 passes and leaves pagination
        // null, while seen 2 throws because orgs is missing.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, ListUserOrgsResponseSerializer.descriptor);
            throw null;
        }
        this.orgs = orgs;
        if ((seen & 2) == 0) {
            this.pagination = null;
            return;
        }
        this.pagination = pagination;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ListUserOrgsResponse)) {
            return false;
        } else {
            ListUserOrgsResponse response = (ListUserOrgsResponse)other;
            if (!Intrinsics.areEqual(this.orgs, response.orgs)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pagination, response.pagination)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // orgs.hashCode() is called without a null check, so orgs must be non-null whenever
        // hashCode runs. pagination adds 0 when absent.
        int result = orgs.hashCode() * 31;
        Pagination pagination = this.pagination;
        return result + (pagination == null ? 0 : pagination.hashCode());
    }

    @Override
    public final String toString() {
        return "ListUserOrgsResponse(orgs=" + orgs + ", pagination=" + pagination + ")";
    }

    static {
        // The array is indexed by element: 0 is orgs, set to an ArrayListSerializer over
        // OrganizationSerializer, and 1 is pagination, left null here.
        KSerializer[] serializers = new KSerializer[2];
        serializers[0] = new ArrayListSerializer(OrganizationSerializer.INSTANCE);
        serializers[1] = null;
        $childSerializers = serializers;
    }
}
