/*
 * Immutable parameters for a membership admin action (ban, unban or kick) against one user in one
 * room, with an optional reason. Equality and hashing use the four fields. The redactEvents flag
 * appears only as a constant false in toString and in the hash, so it never tells two instances
 * apart.
 */
package org.gallarel.android.sdk.internal.session.room.membership.admin;

import kotlin.jvm.internal.Intrinsics;

public final class MembershipAdminTask$Params {
   public final MembershipAdminTask$Type type;
   public final String roomId;
   public final String userId;
   public final String reason;

   public MembershipAdminTask$Params(MembershipAdminTask$Type type, String roomId, String userId, String reason) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(roomId, "roomId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      this.type = type;
      this.roomId = roomId;
      this.userId = userId;
      this.reason = reason;
   }

   /**
    * Combines the fields in declaration order with the multiplier 31, and a null reason adds 0, so
    * equal instances always get equal hashes.
    */
   public int hashCode() {
      int typeHash = this.type.hashCode();
      int roomIdHash = this.roomId.hashCode();
      int userIdHash = this.userId.hashCode();
      String reason = this.reason;
      int reasonHash;
      if (reason == null) {
         reasonHash = 0;
      } else {
         reasonHash = reason.hashCode();
      }

      // 1237 is Boolean.hashCode(false) for the always-false redactEvents flag
      return (((typeHash * 31 + roomIdHash) * 31 + userIdHash) * 31 + reasonHash) * 31 + 1237;
   }

   public String toString() {
      MembershipAdminTask$Type type = this.type;
      String roomId = this.roomId;
      String userId = this.userId;
      String reason = this.reason;
      StringBuilder builder = new StringBuilder();
      builder.append("Params(type=");
      builder.append((Object)type);
      builder.append(", roomId=");
      builder.append(roomId);
      builder.append(", userId=");
      builder.append(userId);
      builder.append(", reason=");
      builder.append(reason);
      builder.append(", redactEvents=false)");
      return builder.toString();
   }

   /**
    * The type is compared by identity, which holds for enum constants. The strings and the
    * nullable reason use null-tolerant equality, so two null reasons match.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MembershipAdminTask$Params)) {
         return false;
      } else {
         MembershipAdminTask$Params params = (MembershipAdminTask$Params)other;
         if (this.type != params.type) {
            return false;
         } else if (!Intrinsics.areEqual(this.roomId, params.roomId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userId, params.userId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.reason, params.reason);
         }
      }
   }
}
