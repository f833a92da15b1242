/*
 * A stateless UserAction, referenced through its single shared INSTANCE object.
 */
package im.vector.app.features.crypto.verification.self;

public final class UserAction$SasMismatch extends UserAction {
    public static final UserAction$SasMismatch INSTANCE = new UserAction$SasMismatch();
}
