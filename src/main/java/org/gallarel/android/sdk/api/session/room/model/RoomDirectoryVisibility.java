/*
 * Two-value enum that Moshi's built-in enum handling maps to the JSON strings "private" and
 * "public" through the @Json names, because no adapter is generated for it.
 */
package org.gallarel.android.sdk.api.session.room.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Is the room published in the server's public directory list?
@JsonClass(generateAdapter = false)
public enum RoomDirectoryVisibility {
    @Json(name = "private")
    PRIVATE,
    @Json(name = "public")
    PUBLIC;

    /**
     * Built once from values(), so getEntries returns the same shared list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
