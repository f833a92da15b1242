/*
 * Holds the single search_categories part of a search response as an immutable value, with
 * equality, hashing and string form all taken from that one property.
 */
package org.gallarel.android.sdk.internal.session.search.response;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * Holder for all items in response of search request.
 */
@JsonClass(generateAdapter = true)
public final class SearchResponse {
    public final SearchResponseCategories searchCategories;

    /**
     * Rejects a null argument at once, so searchCategories is never null after construction;
     * hashCode relies on that.
     */
    public SearchResponse(@Json(name = "search_categories") SearchResponseCategories searchResponseCategories) {
        Intrinsics.checkNotNullParameter(searchResponseCategories, "searchCategories");
        this.searchCategories = searchResponseCategories;
    }

    /**
     * Returns a new instance rather than changing this one, with the same null check.
     */
    public final SearchResponse copy(@Json(name = "search_categories") SearchResponseCategories searchResponseCategories) {
        Intrinsics.checkNotNullParameter(searchResponseCategories, "searchCategories");
        return new SearchResponse(searchResponseCategories);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResponse)) {
            return false;
        }
        // Equal only to another SearchResponse whose categories are equal.
        return Intrinsics.areEqual(this.searchCategories, ((SearchResponse) obj).searchCategories);
    }

    @Override
    public final int hashCode() {
        return this.searchCategories.hashCode();
    }

    @Override
    public final String toString() {
        return "SearchResponse(searchCategories=" + this.searchCategories + ")";
    }
}
