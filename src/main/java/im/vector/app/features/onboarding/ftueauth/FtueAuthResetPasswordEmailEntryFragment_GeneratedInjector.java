/*
 * Empty interface for the reset password e-mail entry fragment; no methods.
 */
package im.vector.app.features.onboarding.ftueauth;

public interface FtueAuthResetPasswordEmailEntryFragment_GeneratedInjector {
}
