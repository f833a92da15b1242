package im.vector.app.features.settings.devtools;

import androidx.multidex.ZipUtil;

/**
 * All three fields take part in equals and hashCode.
 */
public final class AccountDataAction$UpdateAccountData extends AccountDataAction {

    public final String type;

    public final String content;

    public final boolean encrypt;

    /**
     * The arguments come in the order type, encrypt, content. This differs from the field and
     * toString order, so callers must pass the boolean second.
     */
    public AccountDataAction$UpdateAccountData(String type, boolean z, String content) {
        super();
        ZipUtil.checkNotNullParameter(type, "type");
        this.type = type;
        this.content = content;
        this.encrypt = z;
    }

    public final int hashCode() {
        // The booleans contribute 1231 or 1237, matching Boolean.hashCode, to keep hashing
        // consistent with equals.
        return (((this.type.hashCode() * 31) + this.content.hashCode()) * 31) + (this.encrypt ? 1231 : 1237);
    }

    public final String toString() {
        String str = this.type;
        String str2 = this.content;
        return "UpdateAccountData(type=" + str + ", content=" + str2 + ", encrypt=" + this.encrypt + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDataAction$UpdateAccountData)) {
            return false;
        }
        AccountDataAction$UpdateAccountData updateAccountData = (AccountDataAction$UpdateAccountData) obj;
        return ZipUtil.areEqual(this.type, updateAccountData.type) && ZipUtil.areEqual(this.content, updateAccountData.content) && this.encrypt == updateAccountData.encrypt;
    }
}
