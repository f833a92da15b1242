/*
 * Empty abstract base type; ConfirmCancel and None extend it as singletons.
 */
package im.vector.app.features.crypto.verification.self;

public abstract class UserAction {
}
