/*
 * Immutable user record with two required strings, userId and email, and eight optional fields.
 * The constructor takes a presence mask and throws the serialization library's missing-field
 * exception unless bits 1 and 2 are both set. It stores each optional field only when its bit is
 * set, otherwise null. equals compares all ten fields, hashCode folds them with the multiplier 31,
 * and toString lists them in the same order.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import util.HashStringHelper;

public final class UserProfile {
   public static final UserProfileCompanion Companion = new UserProfileCompanion();
   public final String email;
   public final Boolean emailVerified;
   public final Integer idpId;
   public final String idpName;
   public final String name;
   public final Boolean serverAdmin;
   public final Boolean twoFactorEnabled;
   public final String type;
   public final String userId;
   public final String username;

   // seenMask: bit per field that was present in the decoded input; userId and email are required
   public UserProfile(int seenMask, String userId, String email, String username, String name, String type, Boolean twoFactorEnabled, Boolean emailVerified, Boolean serverAdmin, String idpName, Integer idpId) {
      // 3 is bits 1 and 2 together. A mask of 5, meaning userId and username only, gives 5 & 3 =
      // 1, which is not 3, so construction fails and the exception carries UserProfileSerializer's
      // descriptor.
      if (3 != (seenMask & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 3, UserProfileSerializer.descriptor);
         // Reached only if the call above returns. Ending this path with a throw lets the final
         // fields go unassigned here, which Java allows.
         throw null;
      }

      // The mask proves both fields were present, not that they are non-null. userId must be
      // non-null for hashCode, which calls userId.hashCode() directly.
      this.userId = userId;
      this.email = email;
      // Bits follow argument order: 4 username, 8 name, 16 type, 32 twoFactorEnabled, 64
      // emailVerified, 128 serverAdmin, 256 idpName, 512 idpId. Input with every field gives 1023.
      if ((seenMask & 4) == 0) {
         this.username = null;
      } else {
         this.username = username;
      }

      if ((seenMask & 8) == 0) {
         this.name = null;
      } else {
         this.name = name;
      }

      if ((seenMask & 16) == 0) {
         this.type = null;
      } else {
         this.type = type;
      }

      if ((seenMask & 32) == 0) {
         this.twoFactorEnabled = null;
      } else {
         this.twoFactorEnabled = twoFactorEnabled;
      }

      if ((seenMask & 64) == 0) {
         this.emailVerified = null;
      } else {
         this.emailVerified = emailVerified;
      }

      if ((seenMask & 128) == 0) {
         this.serverAdmin = null;
      } else {
         this.serverAdmin = serverAdmin;
      }

      if ((seenMask & 256) == 0) {
         this.idpName = null;
      } else {
         this.idpName = idpName;
      }

      if ((seenMask & 512) == 0) {
         this.idpId = null;
      } else {
         this.idpId = idpId;
      }
   }

   @Override
   public final boolean equals(Object other) {
      // areEqual handles nulls, so two profiles with the same absent optional fields are equal.
      if (this == other) {
         return true;
      } else if (!(other instanceof UserProfile)) {
         return false;
      } else {
         UserProfile that = (UserProfile)other;
         if (!Intrinsics.areEqual(this.userId, that.userId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.email, that.email)) {
            return false;
         } else if (!Intrinsics.areEqual(this.username, that.username)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.twoFactorEnabled, that.twoFactorEnabled)) {
            return false;
         } else if (!Intrinsics.areEqual(this.emailVerified, that.emailVerified)) {
            return false;
         } else if (!Intrinsics.areEqual(this.serverAdmin, that.serverAdmin)) {
            return false;
         } else if (!Intrinsics.areEqual(this.idpName, that.idpName)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.idpId, that.idpId);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Starts from userId's hash times 31 and passes it with email to combineHash. Each later
      // field adds its hash, or 0 if null, then multiplies by 31; the last field, idpId, skips the
      // multiply.
      int result = this.userId.hashCode() * 31;
      result = HashStringHelper.combineHash(this.email, result, 31);
      String username = this.username;
      result = (result + (username == null ? 0 : username.hashCode())) * 31;
      String name = this.name;
      result = (result + (name == null ? 0 : name.hashCode())) * 31;
      String type = this.type;
      result = (result + (type == null ? 0 : type.hashCode())) * 31;
      Boolean twoFactorEnabled = this.twoFactorEnabled;
      result = (result + (twoFactorEnabled == null ? 0 : twoFactorEnabled.hashCode())) * 31;
      Boolean emailVerified = this.emailVerified;
      result = (result + (emailVerified == null ? 0 : emailVerified.hashCode())) * 31;
      Boolean serverAdmin = this.serverAdmin;
      result = (result + (serverAdmin == null ? 0 : serverAdmin.hashCode())) * 31;
      String idpName = this.idpName;
      result = (result + (idpName == null ? 0 : idpName.hashCode())) * 31;
      Integer idpId = this.idpId;
      return result + (idpId != null ? idpId.hashCode() : 0);
   }

   @Override
   public final String toString() {
      // Output begins User(userId=..., email=..., and lists the remaining eight fields in
      // declaration order of the constructor.
      StringBuilder builder = new StringBuilder("User(userId=");
      builder.append(this.userId);
      builder.append(", email=");
      builder.append(this.email);
      builder.append(", username=");
      builder.append(this.username);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", type=");
      builder.append(this.type);
      builder.append(", twoFactorEnabled=");
      builder.append(this.twoFactorEnabled);
      builder.append(", emailVerified=");
      builder.append(this.emailVerified);
      builder.append(", serverAdmin=");
      builder.append(this.serverAdmin);
      builder.append(", idpName=");
      builder.append(this.idpName);
      builder.append(", idpId=");
      builder.append(this.idpId);
      builder.append(')');
      return builder.toString();
   }
}
