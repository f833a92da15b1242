package org.gallarel.android.sdk.api.session.room.tags

import org.gallarel.android.sdk.api.session.room.model.tag.RoomTag

/** The user's tags on one room (favourite, low priority, custom sections). */
interface TagsService {
    /** Puts [tag] on the room; [order] places the room among the others with that tag. */
    suspend fun addTag(tag: String, order: Double?)

    suspend fun deleteTag(tag: String)

    /** The room's tags as the session last synced them. */
    fun getTags(): List<RoomTag>
}
