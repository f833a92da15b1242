package im.vector.app.features.settings.devtools;

import androidx.multidex.ZipUtil;

/**
 * Equality and hash use type alone, so two deletes of the same type are equal.
 */
public final class AccountDataAction$DeleteAccountData extends AccountDataAction {

    public final String type;

    public AccountDataAction$DeleteAccountData(String type) {
        super();
        ZipUtil.checkNotNullParameter(type, "type");
        this.type = type;
    }

    public final String toString() {
        String str = this.type;
        return "DeleteAccountData(type=" + str + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDataAction$DeleteAccountData)) {
            return false;
        }
        AccountDataAction$DeleteAccountData deleteAccountData = (AccountDataAction$DeleteAccountData) obj;
        return ZipUtil.areEqual(this.type, deleteAccountData.type);
    }

    /**
     * Consistent with equals, which compares only type.
     */
    public final int hashCode() {
        return this.type.hashCode();
    }
}
