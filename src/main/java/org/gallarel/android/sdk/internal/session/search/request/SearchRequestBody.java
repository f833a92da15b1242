/*
 * Top-level JSON body of a search request, carrying only the categories object under
 * "search_categories". The constructor and copy both reject null. equals, hashCode and toString
 * all depend on that one field, so two bodies are equal exactly when their categories are equal.
 */
package org.gallarel.android.sdk.internal.session.search.request;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * generateAdapter = true has Moshi use SearchRequestBodyJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
public final class SearchRequestBody {

    /**
     * Describes which categories to search in and their criteria.
     */
    @NotNull
    public final SearchRequestCategories searchCategories;

    public SearchRequestBody(@Json(name = "search_categories") @NotNull SearchRequestCategories searchCategories) {
        Intrinsics.checkNotNullParameter(searchCategories, "searchCategories");
        this.searchCategories = searchCategories;
    }

    @NotNull
    public final SearchRequestBody copy(@Json(name = "search_categories") @NotNull SearchRequestCategories searchCategories) {
        Intrinsics.checkNotNullParameter(searchCategories, "searchCategories");
        return new SearchRequestBody(searchCategories);
    }

    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchRequestBody)) return false;
        final SearchRequestBody that = (SearchRequestBody) other;

        if (!Intrinsics.areEqual(this.searchCategories, that.searchCategories)) return false;

        return true;
    }

    public final int hashCode() { return searchCategories.hashCode(); }

    public final String toString() { return "SearchRequestBody(searchCategories=" + searchCategories + ")"; }
}
