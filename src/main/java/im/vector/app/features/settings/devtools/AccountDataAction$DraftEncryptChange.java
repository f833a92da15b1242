package im.vector.app.features.settings.devtools;

/**
 * Two instances are equal exactly when their encrypt flags match.
 */
public final class AccountDataAction$DraftEncryptChange extends AccountDataAction {
    public final boolean encrypt;

    public AccountDataAction$DraftEncryptChange(boolean encrypt) {
        super();
        this.encrypt = encrypt;
    }

    public final String toString() {
        return "DraftEncryptChange(encrypt=" + this.encrypt + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AccountDataAction$DraftEncryptChange) && this.encrypt == ((AccountDataAction$DraftEncryptChange) obj).encrypt;
    }

    public final int hashCode() {
        // Same values as Boolean.hashCode, so equal instances always hash alike.
        return this.encrypt ? 1231 : 1237;
    }
}
