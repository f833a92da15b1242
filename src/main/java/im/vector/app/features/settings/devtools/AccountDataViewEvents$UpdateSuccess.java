package im.vector.app.features.settings.devtools;

public final class AccountDataViewEvents$UpdateSuccess extends AccountDataViewEvents {
    /**
     * Has no fields and keeps Object's identity equals, so compare against INSTANCE.
     */
    public static final AccountDataViewEvents$UpdateSuccess INSTANCE = new AccountDataViewEvents$UpdateSuccess();
}
