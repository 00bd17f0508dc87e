/*
 * Immutable value holding a compliance flag, a limit in hours and a session age in hours. The
 * constructor takes the mask of decoded elements from its serializer and rejects incomplete input,
 * while equals, hashCode and toString cover all three fields.
 */
package api.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class MaxSessionLengthPolicy {
    public final boolean compliant;
    public final int maxSessionLengthHours;
    public final double sessionAgeHours;
    public static final MaxSessionLengthPolicyCompanion Companion = new MaxSessionLengthPolicyCompanion();

    /**
     * All three fields are required, so seen must have bits 0..2 set (7).
     */
    public MaxSessionLengthPolicy(int seen, boolean compliant, int maxSessionLengthHours, double sessionAgeHours) {
        // For example, seen 5 (bits 0 and 2) gives 5 & 7 = 5, so the missing maxSessionLengthHours
        // is reported against the serializer's descriptor.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, MaxSessionLengthPolicySerializer.descriptor);
            // throwMissingFieldException always throws; this line only ends the branch, so the
            // fields are never assigned on this path.
            throw null;
        }
        this.compliant = compliant;
        this.maxSessionLengthHours = maxSessionLengthHours;
        this.sessionAgeHours = sessionAgeHours;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaxSessionLengthPolicy)) {
            return false;
        }
        MaxSessionLengthPolicy policy = (MaxSessionLengthPolicy) other;
        // Double.compare treats two NaN ages as equal and 0.0 as unequal to -0.0, which keeps it
        // consistent with Double.hashCode below.
        return this.compliant == policy.compliant && this.maxSessionLengthHours == policy.maxSessionLengthHours && Double.compare(this.sessionAgeHours, policy.sessionAgeHours) == 0;
    }

    @Override
    public String toString() {
        return "MaxSessionLengthPolicy(compliant=" + this.compliant + ", maxSessionLengthHours=" + this.maxSessionLengthHours + ", sessionAgeHours=" + this.sessionAgeHours + ")";
    }

    @Override
    public int hashCode() {
        return ((Boolean.hashCode(this.compliant) * 31 + Integer.hashCode(this.maxSessionLengthHours)) * 31 + Double.hashCode(this.sessionAgeHours));
    }
}
