/*
 * Event wrapping a Throwable; equality passes the throwables to Intrinsics.areEqual, and Throwable
 * itself compares by identity unless a subclass overrides equals.
 */
package im.vector.app.features.signout.soft;

import kotlin.jvm.internal.Intrinsics;

public final class SoftLogoutViewEvents$Failure extends SoftLogoutViewEvents {
   public final Throwable throwable;

   public SoftLogoutViewEvents$Failure(Throwable throwable) {
      this.throwable = throwable;
   }

   @Override
   public final String toString() {
      return "Failure(throwable=" + this.throwable + ")";
   }

   @Override
   public final int hashCode() {
      // The constructor has no null check, so hashing an event built with a null throwable throws
      // NullPointerException.
      return this.throwable.hashCode();
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof SoftLogoutViewEvents$Failure)) {
            return false;
         }

         SoftLogoutViewEvents$Failure other = (SoftLogoutViewEvents$Failure)o;
         if (!Intrinsics.areEqual(this.throwable, other.throwable)) {
            return false;
         }
      }

      return true;
   }
}
