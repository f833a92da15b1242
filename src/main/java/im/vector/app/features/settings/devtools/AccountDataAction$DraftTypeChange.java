package im.vector.app.features.settings.devtools;

import androidx.multidex.ZipUtil;

/**
 * Equality and hash use only type, which is stored without any check.
 */
public final class AccountDataAction$DraftTypeChange extends AccountDataAction {

    public final String type;

    public AccountDataAction$DraftTypeChange(String type) {
        super();
        this.type = type;
    }

    public final String toString() {
        String str = this.type;
        return "DraftTypeChange(type=" + str + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDataAction$DraftTypeChange)) {
            return false;
        }
        AccountDataAction$DraftTypeChange draftTypeChange = (AccountDataAction$DraftTypeChange) obj;
        return ZipUtil.areEqual(this.type, draftTypeChange.type);
    }

    public final int hashCode() {
        return this.type.hashCode();
    }
}
