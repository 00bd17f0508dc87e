/*
 * Immutable holder of a response's code, success flag, body text and cookie list, compared, hashed
 * and printed field by field.
 */
package api.model;

import kotlin.jvm.internal.Intrinsics;
import util.HashStringHelper;
import java.util.List;

public final class ApiRawResponse {
   public final int code;
   public final boolean isSuccessful;
   public final String bodyString;
   public final List cookies;

   /**
    * Stores the arguments as given. cookies must be non-null, because hashCode calls
    * cookies.hashCode() directly.
    */
   public ApiRawResponse(int code, boolean isSuccessful, String bodyString, List cookies) {
      this.code = code;
      this.isSuccessful = isSuccessful;
      this.bodyString = bodyString;
      this.cookies = cookies;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ApiRawResponse)) {
         return false;
      } else {
         ApiRawResponse that = (ApiRawResponse)other;
         if (this.code != that.code) {
            return false;
         } else if (this.isSuccessful != that.isSuccessful) {
            return false;
         } else if (!Intrinsics.areEqual(this.bodyString, that.bodyString)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.cookies, that.cookies);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds code, then isSuccessful, multiplying by 31 at each step, and passes that with
      // bodyString to combineHash before adding the cookies hash. For code 200 and true: (1231 +
      // 6200) * 31 = 230361.
      return this.cookies.hashCode() + HashStringHelper.combineHash(this.bodyString, (Boolean.hashCode(this.isSuccessful) + Integer.hashCode(this.code) * 31) * 31, 31);
   }

   @Override
   public final String toString() {
      // Output looks like APIRawResponse(code=200, isSuccessful=true, bodyString=...,
      // cookies=[...]).
      StringBuilder builder = new StringBuilder("APIRawResponse(code=");
      builder.append(this.code);
      builder.append(", isSuccessful=");
      builder.append(this.isSuccessful);
      builder.append(", bodyString=");
      builder.append(this.bodyString);
      builder.append(", cookies=");
      builder.append(this.cookies);
      builder.append(')');
      return builder.toString();
   }
}
