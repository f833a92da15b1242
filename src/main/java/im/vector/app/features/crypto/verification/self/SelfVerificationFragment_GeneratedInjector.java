/*
 * Empty injector type; inject casts the fragment component to it.
 */
package im.vector.app.features.crypto.verification.self;

public interface SelfVerificationFragment_GeneratedInjector {
}
