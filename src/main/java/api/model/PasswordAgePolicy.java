/*
 * Holds the result of a password-age check: whether it is compliant, the maximum allowed age in
 * days, and the current age in days. Construction from deserialized data requires all three
 * presence bits. equals and hashCode cover all three fields.
 */
package api.model;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class PasswordAgePolicy {
    public final boolean compliant;
    public final int maxPasswordAgeDays;
    public final double passwordAgeDays;
    public static final PasswordAgePolicyCompanion Companion = new PasswordAgePolicyCompanion();

    public PasswordAgePolicy(int seen, boolean compliant, int maxPasswordAgeDays, double passwordAgeDays) {
        // Mask 7 means all three bits are required. For example, seen 3 gives 3 & 7 = 3, which is
        // not 7, so the call reports passwordAgeDays as missing.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, PasswordAgePolicySerializer.descriptor);
            throw null;
        }
        this.compliant = compliant;
        this.maxPasswordAgeDays = maxPasswordAgeDays;
        this.passwordAgeDays = passwordAgeDays;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PasswordAgePolicy)) {
            return false;
        } else {
            PasswordAgePolicy policy = (PasswordAgePolicy)other;
            if (this.compliant != policy.compliant) {
                return false;
            } else if (this.maxPasswordAgeDays != policy.maxPasswordAgeDays) {
                return false;
            } else if (Double.compare(this.passwordAgeDays, policy.passwordAgeDays) != 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public String toString() {
        return "PasswordAgePolicy(compliant=" + this.compliant + ", maxPasswordAgeDays=" + this.maxPasswordAgeDays + ", passwordAgeDays=" + this.passwordAgeDays + ")";
    }

    @Override
    public int hashCode() {
        // The three field hashes are chained with multiplier 31 in declaration order.
        return ((Boolean.hashCode(this.compliant) * 31 + Integer.hashCode(this.maxPasswordAgeDays)) * 31 + Double.hashCode(this.passwordAgeDays));
    }
}
