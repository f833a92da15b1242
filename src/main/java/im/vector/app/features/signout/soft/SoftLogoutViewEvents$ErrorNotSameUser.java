/*
 * Event carrying the current and the new user id, both required to be non-null, and compared and
 * hashed by the two fields together in that order.
 */
package im.vector.app.features.signout.soft;

import kotlin.jvm.internal.Intrinsics;

public final class SoftLogoutViewEvents$ErrorNotSameUser extends SoftLogoutViewEvents {
   public final String currentUserId;
   public final String newUserId;

   public SoftLogoutViewEvents$ErrorNotSameUser(String currentUserId, String newUserId) {
      // Both ids are checked before assignment, so a null argument throws instead of producing an
      // event whose hashCode would fail.
      Intrinsics.checkNotNullParameter(currentUserId, "currentUserId");
      Intrinsics.checkNotNullParameter(newUserId, "newUserId");
      this.currentUserId = currentUserId;
      this.newUserId = newUserId;
   }

   @Override
   public final String toString() {
      return "ErrorNotSameUser(currentUserId=" + this.currentUserId + ", newUserId=" + this.newUserId + ")";
   }

   @Override
   public final int hashCode() {
      int result = this.currentUserId.hashCode();
      // Standard 31-multiplier combination: if the ids hash to 2 and 5, the result is 2 * 31 + 5 =
      // 67, while swapping them gives 5 * 31 + 2 = 157, so order matters.
      result = result * 31 + this.newUserId.hashCode();
      return result;
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof SoftLogoutViewEvents$ErrorNotSameUser)) {
            return false;
         }

         SoftLogoutViewEvents$ErrorNotSameUser other = (SoftLogoutViewEvents$ErrorNotSameUser)o;
         if (!Intrinsics.areEqual(this.currentUserId, other.currentUserId)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.newUserId, other.newUserId)) {
            return false;
         }
      }

      return true;
   }
}
