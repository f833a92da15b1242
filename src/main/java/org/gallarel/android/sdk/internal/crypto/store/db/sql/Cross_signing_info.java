/*
 * Immutable pair of a user_id string and a long, compared, hashed and printed over both fields in
 * that order. hashCode reads user_id without a null check, so an instance with a null user_id can
 * be built and compared but not hashed.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Cross_signing_info {
   public final java.lang.String         user_id;
   public final long                     was_user_verified_once;
   
   public Cross_signing_info(java.lang.String user_id, long was_user_verified_once) {
      this.user_id = user_id;
      this.was_user_verified_once = was_user_verified_once;
   }
   
   @java.lang.Override
   public final int hashCode() {
      // Throws NullPointerException when user_id is null. With user_id "a" (hash 97) and
      // was_user_verified_once 1, the result is 31 * 97 + 1 = 3008.
      int result = user_id.hashCode();
      result = 31 * result + (int) (was_user_verified_once ^ (was_user_verified_once >>> 32));
      return result;
   }
   
   @java.lang.Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Cross_signing_info(");
      builder.append("user_id=").append(user_id);
      builder.append(", ");
      builder.append("was_user_verified_once=").append(was_user_verified_once);
      builder.append(")");
      return builder.toString();
   }

   @java.lang.Override
   public final boolean equals(java.lang.Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Cross_signing_info)) {
         return false;
      } else {
         Cross_signing_info other = (Cross_signing_info) o;
         if (!Intrinsics.areEqual(this.user_id, other.user_id)) return false;
         // Exact numeric match: any two different long values make the objects unequal, not just
         // zero against nonzero.
         if (this.was_user_verified_once != other.was_user_verified_once) return false;
         return true;
      }
   }
}
