/*
 * Immutable holder of three nullable settings: a two-factor requirement flag, a maximum session
 * length policy and a password age policy. The constructor takes a presence mask and keeps each
 * value only when its bit is set, so every absent field is null. equals, hashCode and toString all
 * cover the same three fields in the same order.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;

public final class OrgAccessPolicies {
   public static final OrgAccessPoliciesCompanion Companion = new OrgAccessPoliciesCompanion();
   public final Boolean requiredTwoFactor;
   public final MaxSessionLengthPolicy maxSessionLength;
   public final PasswordAgePolicy passwordAge;

   // seenMask: bit per field that was present in the decoded input; absent fields become null
   public OrgAccessPolicies(int seenMask, Boolean requiredTwoFactor, MaxSessionLengthPolicy maxSessionLength, PasswordAgePolicy passwordAge) {
      // Bits: 1 requiredTwoFactor, 2 maxSessionLength, 4 passwordAge. No field is required, so a
      // mask of 0 gives all nulls without error, and a mask of 5 drops the session length argument
      // and stores null.
      if ((seenMask & 1) == 0) {
         this.requiredTwoFactor = null;
      } else {
         this.requiredTwoFactor = requiredTwoFactor;
      }

      if ((seenMask & 2) == 0) {
         this.maxSessionLength = null;
      } else {
         this.maxSessionLength = maxSessionLength;
      }

      if ((seenMask & 4) == 0) {
         this.passwordAge = null;
      } else {
         this.passwordAge = passwordAge;
      }

   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OrgAccessPolicies)) {
         return false;
      } else {
         OrgAccessPolicies that = (OrgAccessPolicies)other;
         // areEqual treats two nulls as equal, so instances with the same absent fields compare
         // equal.
         if (!Intrinsics.areEqual(this.requiredTwoFactor, that.requiredTwoFactor)) {
            return false;
         } else if (!Intrinsics.areEqual(this.maxSessionLength, that.maxSessionLength)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.passwordAge, that.passwordAge);
         }
      }
   }

   @Override
   public final int hashCode() {
      // A null field contributes 0. With only requiredTwoFactor = true the result is 1231 * 31 *
      // 31 = 1182991.
      Boolean requiredTwoFactor = this.requiredTwoFactor;
      int fieldHash;
      if (requiredTwoFactor == null) {
         fieldHash = 0;
      } else {
         fieldHash = requiredTwoFactor.hashCode();
      }

      int result = fieldHash * 31;
      MaxSessionLengthPolicy maxSessionLength = this.maxSessionLength;
      if (maxSessionLength == null) {
         fieldHash = 0;
      } else {
         fieldHash = maxSessionLength.hashCode();
      }

      result = (result + fieldHash) * 31;
      PasswordAgePolicy passwordAge = this.passwordAge;
      // Reset to 0 first, so a null passwordAge adds nothing to the result.
      fieldHash = 0;
      if (passwordAge != null) {
         fieldHash = passwordAge.hashCode();
      }

      return result + fieldHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("OrgAccessPolicies(requiredTwoFactor=");
      builder.append(this.requiredTwoFactor);
      builder.append(", maxSessionLength=");
      builder.append(this.maxSessionLength);
      builder.append(", passwordAge=");
      builder.append(this.passwordAge);
      builder.append(')');
      return builder.toString();
   }
}
