/*
 * Value object for one search suggestion: a label and the query it runs, with an optional hint,
 * avatar and pill range, plus an icon number. Equality and hashing cover all six fields.
 */
package im.vector.app.features.home.room.detail.search;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import org.gallarel.android.sdk.api.util.MatrixItem;

public final class SearchSuggestion {
    /**
     * Declared as MatrixItem, but only a UserItem can be passed in through the constructors.
     */
    public final MatrixItem avatar;
    public final String hint;
    public final int icon;
    public final String label;
    public final IntRange pillRange;
    public final String query;

    /**
     * label and query must be non-null; hint, avatar and pillRange may be null.
     */
    public SearchSuggestion(String label, String hint, String query, int icon, MatrixItem.UserItem avatar, IntRange pillRange) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(query, "query");
        this.label = label;
        this.hint = hint;
        this.query = query;
        this.icon = icon;
        this.avatar = avatar;
        this.pillRange = pillRange;
    }

    public final int hashCode() {
        // Combines label, hint, query, icon, avatar and pillRange in that order with factor 31;
        // null fields add 0.
        int iHashCode = this.label.hashCode() * 31;
        String hintValue = this.hint;
        int iM = (((iHashCode + (hintValue == null ? 0 : hintValue.hashCode())) * 31 + this.query.hashCode()) * 31 + this.icon) * 31;
        MatrixItem matrixItem = this.avatar;
        int iHashCode2 = (iM + (matrixItem == null ? 0 : matrixItem.hashCode())) * 31;
        IntRange intRange = this.pillRange;
        return iHashCode2 + (intRange != null ? intRange.hashCode() : 0);
    }

    /**
     * Leaves avatar and pillRange null, so such a suggestion differs from one that has either set.
     */
    public SearchSuggestion(String label, String hint, String query, int icon) {
        this(label, hint, query, icon, null, null);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchSuggestion(label=");
        sb.append(this.label);
        sb.append(", hint=");
        sb.append(this.hint);
        sb.append(", query=");
        sb.append(this.query);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", avatar=");
        sb.append(this.avatar);
        sb.append(", pillRange=");
        sb.append(this.pillRange);
        sb.append(")");
        return sb.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSuggestion)) {
            return false;
        }
        SearchSuggestion searchSuggestion = (SearchSuggestion) obj;
        if (!Intrinsics.areEqual(this.label, searchSuggestion.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hint, searchSuggestion.hint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.query, searchSuggestion.query)) {
            return false;
        }
        if (this.icon != searchSuggestion.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, searchSuggestion.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pillRange, searchSuggestion.pillRange)) {
            return false;
        }
        return true;
    }
}
