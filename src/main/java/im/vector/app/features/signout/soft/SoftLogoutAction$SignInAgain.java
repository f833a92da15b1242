/*
 * Action holding a password; instances are equal and hash alike when their password strings are
 * equal.
 */
package im.vector.app.features.signout.soft;

import kotlin.jvm.internal.Intrinsics;


/**
 * Action to log again into the account with the given password
 *
 * @property password
 */
public final class SoftLogoutAction$SignInAgain extends SoftLogoutAction {
   public final String password;

   public SoftLogoutAction$SignInAgain(String password) {
      // A null password is rejected here with an exception, so hashCode and equals can rely on a
      // non-null field.
      Intrinsics.checkNotNullParameter(password, "password");
      this.password = password;
   }

   @Override
   public final String toString() {
      return "SignInAgain(password=" + this.password + ")";
   }

   @Override
   public final int hashCode() {
      return this.password.hashCode();
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof SoftLogoutAction$SignInAgain)) {
            return false;
         }

         SoftLogoutAction$SignInAgain other = (SoftLogoutAction$SignInAgain)o;
         if (!Intrinsics.areEqual(this.password, other.password)) {
            return false;
         }
      }

      return true;
   }
}
