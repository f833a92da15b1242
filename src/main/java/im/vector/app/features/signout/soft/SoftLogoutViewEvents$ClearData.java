package im.vector.app.features.signout.soft;

/**
 * The clear data has been done
 */
public final class SoftLogoutViewEvents$ClearData extends SoftLogoutViewEvents {
   /**
    * Carries no data, so one shared instance serves every use.
    */
   public static final SoftLogoutViewEvents$ClearData INSTANCE = new SoftLogoutViewEvents$ClearData();
}
