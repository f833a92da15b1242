package im.vector.app.features.signout.soft;

import dagger.hilt.EntryPoints;

public final class SoftLogoutAction$RetryLoginFlow extends EntryPoints {
   /**
    * Carries no data, so one shared instance serves every use.
    */
   public static final SoftLogoutAction$RetryLoginFlow INSTANCE = new SoftLogoutAction$RetryLoginFlow();
}
