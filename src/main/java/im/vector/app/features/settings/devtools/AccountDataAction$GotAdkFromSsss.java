package im.vector.app.features.settings.devtools;

import androidx.multidex.ZipUtil;

public final class AccountDataAction$GotAdkFromSsss extends AccountDataAction {

    public final String cipher;
    /**
     * May be null. hashCode then counts it as 0.
     */
    public final AccountDataAction$UpdateAccountData thenUpdate;

    public AccountDataAction$GotAdkFromSsss(String cipher, AccountDataAction$UpdateAccountData updateAccountData) {
        super();
        this.cipher = cipher;
        this.thenUpdate = updateAccountData;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDataAction$GotAdkFromSsss)) {
            return false;
        }
        AccountDataAction$GotAdkFromSsss gotAdkFromSsss = (AccountDataAction$GotAdkFromSsss) obj;
        // Two instances are equal only when both cipher and thenUpdate match.
        return this.cipher.equals(gotAdkFromSsss.cipher) && ZipUtil.areEqual(this.thenUpdate, gotAdkFromSsss.thenUpdate);
    }

    public final int hashCode() {
        // The constant adds the same amount to every instance, so only cipher and thenUpdate
        // change the hash.
        int hashCode = ((this.cipher.hashCode() * 31) + 1601878702) * 31;
        AccountDataAction$UpdateAccountData updateAccountData = this.thenUpdate;
        return hashCode + (updateAccountData == null ? 0 : updateAccountData.hashCode());
    }

    public final String toString() {
        String str = this.cipher;
        AccountDataAction$UpdateAccountData updateAccountData = this.thenUpdate;
        // The alias shown is fixed text, not a field, so it never varies between instances.
        return "GotAdkFromSsss(cipher=" + str + ", alias=SharedSecureStorageActivity, thenUpdate=" + updateAccountData + ")";
    }
}
