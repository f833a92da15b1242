/*
 * Moshi calls these methods once this object is added to its builder, and it supplies the delegate
 * for RoomSyncEphemeral. Each method only wraps or unwraps the lazy type.
 */
package org.gallarel.android.sdk.internal.session.sync.parsing

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import org.gallarel.android.sdk.api.session.sync.model.LazyRoomSyncEphemeral
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncEphemeral

/**
 * Moshi adapter methods for [LazyRoomSyncEphemeral]: a room's ephemeral section is parsed as it is
 * read.
 */
internal class DefaultLazyRoomSyncEphemeralJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader, delegate: JsonAdapter<RoomSyncEphemeral>): LazyRoomSyncEphemeral? {
        // A JSON null gives a null result, not an empty Parsed wrapper.
        val roomSyncEphemeral = delegate.fromJson(reader) ?: return null
        return LazyRoomSyncEphemeral.Parsed(roomSyncEphemeral)
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: LazyRoomSyncEphemeral?, delegate: JsonAdapter<RoomSyncEphemeral>) {
        // The wrapper is unwrapped through roomSyncEphemeral. A null value hands null to the
        // delegate.
        delegate.toJson(writer, value?.roomSyncEphemeral)
    }
}
