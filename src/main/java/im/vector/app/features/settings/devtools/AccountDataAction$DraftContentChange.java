package im.vector.app.features.settings.devtools;

import androidx.multidex.ZipUtil;

/**
 * Equality and hash depend only on content. Unlike DeleteAccountData, no check is made on content
 * before it is stored.
 */
public final class AccountDataAction$DraftContentChange extends AccountDataAction {

    public final String content;

    public AccountDataAction$DraftContentChange(String content) {
        super();
        this.content = content;
    }

    public final String toString() {
        String str = this.content;
        return "DraftContentChange(content=" + str + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDataAction$DraftContentChange)) {
            return false;
        }
        AccountDataAction$DraftContentChange draftContentChange = (AccountDataAction$DraftContentChange) obj;
        return ZipUtil.areEqual(this.content, draftContentChange.content);
    }

    public final int hashCode() {
        return this.content.hashCode();
    }
}
