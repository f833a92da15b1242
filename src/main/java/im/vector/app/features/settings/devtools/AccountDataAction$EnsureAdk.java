package im.vector.app.features.settings.devtools;

/**
 * Has no fields and keeps Object's identity equals, so use INSTANCE. A separately created instance
 * would not equal it.
 */
public final class AccountDataAction$EnsureAdk extends AccountDataAction {
    public static final AccountDataAction$EnsureAdk INSTANCE = new AccountDataAction$EnsureAdk();
}
