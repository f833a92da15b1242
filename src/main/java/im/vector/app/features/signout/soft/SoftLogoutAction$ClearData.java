package im.vector.app.features.signout.soft;


/**
 * Action to clear the data of the account
 */
public final class SoftLogoutAction$ClearData extends SoftLogoutAction {
   /**
    * Carries no data, so one shared instance serves every use.
    */
   public static final SoftLogoutAction$ClearData INSTANCE = new SoftLogoutAction$ClearData();
}
