/*
 * Stateless UserAction singleton, shared through INSTANCE; holds no fields.
 */
package im.vector.app.features.crypto.verification.self;

public final class UserAction$None extends UserAction {
    public static final UserAction$None INSTANCE = new UserAction$None();
}
