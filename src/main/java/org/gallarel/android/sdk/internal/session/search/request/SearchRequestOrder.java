/*
 * Sort orders for a search request, serialized as "rank" or "recent" by the @Json names;
 * generateAdapter = false leaves the mapping to Moshi's built-in enum adapter.
 */
package org.gallarel.android.sdk.internal.session.search.request;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

@JsonClass(generateAdapter = false)
public enum SearchRequestOrder {
    @Json(name = "rank")
    RANK,
    @Json(name = "recent")
    RECENT;

    /**
     * Built once from values() and shared.
     */
    private static final EnumEntries<SearchRequestOrder> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SearchRequestOrder> getEntries() {
        return entries;
    }
}
