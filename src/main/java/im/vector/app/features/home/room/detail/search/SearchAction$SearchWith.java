package im.vector.app.features.home.room.detail.search;

import ai.onnxruntime.OrtSession$$ExternalSyntheticOutline0;

import androidx.multidex.ZipUtil;

/**
 * Search action whose equality and hash depend only on searchTerm. Two actions with the same text
 * compare equal.
 */
public final class SearchAction$SearchWith extends SearchAction {
    public final String searchTerm;

    public SearchAction$SearchWith(String searchTerm) {
        // The term is checked for null here, so hashCode can call searchTerm.hashCode() without a
        // null check.
        ZipUtil.checkNotNullParameter(searchTerm, "searchTerm");
        this.searchTerm = searchTerm;
    }

    @Override
    public final String toString() {
        return OrtSession$$ExternalSyntheticOutline0.m("SearchWith(searchTerm=", this.searchTerm, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchAction$SearchWith)) {
            return false;
        }
        SearchAction$SearchWith searchWith = (SearchAction$SearchWith) obj;
        if (!ZipUtil.areEqual(this.searchTerm, searchWith.searchTerm)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.searchTerm.hashCode();
    }
}
