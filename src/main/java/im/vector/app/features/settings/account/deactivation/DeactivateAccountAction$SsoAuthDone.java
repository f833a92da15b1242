/*
 * An action with no fields, exposed as two shared instances. Because equals is not overridden,
 * RE_AUTH_CANCELLED and INSTANCE compare unequal by identity.
 */
package im.vector.app.features.settings.account.deactivation;


public final class DeactivateAccountAction$SsoAuthDone extends DeactivateAccountAction {
    public static final DeactivateAccountAction$SsoAuthDone RE_AUTH_CANCELLED = new DeactivateAccountAction$SsoAuthDone();
    public static final DeactivateAccountAction$SsoAuthDone INSTANCE = new DeactivateAccountAction$SsoAuthDone();
}
