/*
 * Stateless UserAction singleton; compare against INSTANCE instead of creating instances.
 */
package im.vector.app.features.crypto.verification.self;

public final class UserAction$ConfirmCancel extends UserAction {
    public static final UserAction$ConfirmCancel INSTANCE = new UserAction$ConfirmCancel();
}
