package im.vector.app.features.settings.devtools;

import androidx.multidex.ZipUtil;

/**
 * Equality and hash use only query, which is stored unchecked.
 */
public final class AccountDataAction$UpdateSearchQuery extends AccountDataAction {

    public final String query;

    public AccountDataAction$UpdateSearchQuery(String query) {
        super();
        this.query = query;
    }

    public final String toString() {
        String str = this.query;
        return "UpdateSearchQuery(query=" + str + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountDataAction$UpdateSearchQuery)) {
            return false;
        }
        AccountDataAction$UpdateSearchQuery updateSearchQuery = (AccountDataAction$UpdateSearchQuery) obj;
        return ZipUtil.areEqual(this.query, updateSearchQuery.query);
    }

    public final int hashCode() {
        return this.query.hashCode();
    }
}
