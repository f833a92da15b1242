/*
 * Immutable pair of a user_id string and a long device_tracking_status, with equals, hashCode and
 * toString each covering both fields in that order.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql;

import kotlin.jvm.internal.Intrinsics;

public final class Crypto_user {
   public final java.lang.String         user_id;
   public final long                     device_tracking_status;
   
   public Crypto_user(java.lang.String user_id, long device_tracking_status) {
      this.user_id = user_id;
      this.device_tracking_status = device_tracking_status;
   }
   
   @java.lang.Override
   public final int hashCode() {
      // Needs a non-null user_id, or it throws NullPointerException. For user_id "b" (hash 98) and
      // status 2, the result is 31 * 98 + 2 = 3040.
      int result = user_id.hashCode();
      // Folds the long by XOR-ing its two halves, so -1 hashes like 0, though equals still
      // separates them.
      result = 31 * result + (int) (device_tracking_status ^ (device_tracking_status >>> 32));
      return result;
   }
   
   @java.lang.Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Crypto_user(");
      builder.append("user_id=").append(user_id);
      builder.append(", ");
      builder.append("device_tracking_status=").append(device_tracking_status);
      builder.append(")");
      return builder.toString();
   }

   @java.lang.Override
   public final boolean equals(java.lang.Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Crypto_user)) {
         return false;
      } else {
         Crypto_user other = (Crypto_user) o;
         if (!Intrinsics.areEqual(this.user_id, other.user_id)) return false;
         // Exact comparison; any differing status, however small, makes the objects unequal.
         if (this.device_tracking_status != other.device_tracking_status) return false;
         return true;
      }
   }
}
