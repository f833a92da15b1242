/*
 * Action carrying a Credentials value; its equality, hash and string form all derive from that one
 * value.
 */
package im.vector.app.features.signout.soft;

import kotlin.jvm.internal.Intrinsics;


import org.gallarel.android.sdk.api.auth.data.Credentials;

public final class SoftLogoutAction$WebLoginSuccess extends SoftLogoutAction {
   public final Credentials credentials;

   public SoftLogoutAction$WebLoginSuccess(Credentials credentials) {
      this.credentials = credentials;
   }

   @Override
   public final String toString() {
      return "WebLoginSuccess(credentials=" + this.credentials + ")";
   }

   @Override
   public final int hashCode() {
      // Hashing delegates to Credentials.hashCode, and the constructor takes null without a check,
      // so a null value makes this throw.
      return this.credentials.hashCode();
   }

   @Override
   public final boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof SoftLogoutAction$WebLoginSuccess)) {
            return false;
         }

         SoftLogoutAction$WebLoginSuccess other = (SoftLogoutAction$WebLoginSuccess)o;
         if (!Intrinsics.areEqual(this.credentials, other.credentials)) {
            return false;
         }
      }

      return true;
   }
}
