/*
 * Stateless action exposed as one shared instance in INSTANCE.
 */
package im.vector.app.features.signout.soft;


public final class SoftLogoutAction$RetryLoginFlow extends SoftLogoutAction {
   public static final SoftLogoutAction$RetryLoginFlow INSTANCE = new SoftLogoutAction$RetryLoginFlow();
}
