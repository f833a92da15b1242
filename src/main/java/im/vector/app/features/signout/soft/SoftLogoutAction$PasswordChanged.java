/*
 * Action carrying a password string, compared and hashed by that password alone, so two instances
 * with equal text are equal.
 */
package im.vector.app.features.signout.soft;

import kotlin.jvm.internal.Intrinsics;


public final class SoftLogoutAction$PasswordChanged extends SoftLogoutAction {
   public final String password;

   public SoftLogoutAction$PasswordChanged(String password) {
      this.password = password;
   }

   @Override
   public final String toString() {
      return "PasswordChanged(password=" + this.password + ")";
   }

   @Override
   public final int hashCode() {
      // Dereferences the password, so a null password makes hashing throw NullPointerException.
      return this.password.hashCode();
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof SoftLogoutAction$PasswordChanged)) {
            return false;
         }

         SoftLogoutAction$PasswordChanged other = (SoftLogoutAction$PasswordChanged)o;
         if (!Intrinsics.areEqual(this.password, other.password)) {
            return false;
         }
      }

      return true;
   }
}
