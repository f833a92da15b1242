/*
 * A field-less UserAction, used only through its one shared INSTANCE.
 */
package im.vector.app.features.crypto.verification.self;

public final class UserAction$SasMatch extends UserAction {
    public static final UserAction$SasMatch INSTANCE = new UserAction$SasMatch();
}
