/*
 * Holds an id and a name. The constructor checks the mask of decoded elements from its serializer
 * before assigning either field.
 */
package api.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * An organization id with its display name, both required when decoded.
 */
public final class Org {
    public static final OrgCompanion Companion = new OrgCompanion();

    public final String orgId;
    public final String name;

    public Org(int seen, String orgId, String name) {
        // 3 covers bits 0 and 1; seen 1 means name was absent.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, OrgSerializer.descriptor);
            throw null;
        }
        this.orgId = orgId;
        this.name = name;
    }
}
