/*
 * Declares no members, so implementing it requires nothing.
 */
package im.vector.app.features.crypto.verification.user;

public interface UserVerificationFragment_GeneratedInjector {
}
