/*
 * Adds and removes this room's tags through two server tasks, each given the room id and the tag,
 * and reads the room's tags back from the local room tag table. The writes never touch that table,
 * so getTags shows a change only after the change has been stored there by other code.
 */
package org.gallarel.android.sdk.internal.session.room.tags

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.room.model.tag.RoomTag
import org.gallarel.android.sdk.api.session.room.tags.TagsService
import org.gallarel.android.sdk.internal.database.sql.RoomTagQueries
import org.gallarel.android.sdk.internal.database.sql.driver
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** The tags of one room: changed on the server, read from what the sync stored. */
internal class DefaultTagsService(
        private val roomId: String,
        private val addTagToRoomTask: DefaultAddTagToRoomTask,
        private val deleteTagFromRoomTask: DefaultDeleteTagFromRoomTask,
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) : TagsService {
    /**
     * The order is passed on unchanged, null included; the task puts it under "order" in the
     * request body.
     */
    override suspend fun addTag(tag: String, order: Double?) {
        addTagToRoomTask.execute(AddTagToRoomTask.Params(roomId, tag, order))
    }

    override suspend fun deleteTag(tag: String) {
        // Only the room id and the tag name identify the tag; no order is needed to remove it.
        deleteTagFromRoomTask.execute(DeleteTagFromRoomTask.Params(roomId, tag))
    }

    /**
     * Each stored row becomes a RoomTag built from its name and order, and a room with no rows
     * gives an empty list. The query runs at once on the caller's thread.
     */
    override fun getTags(): List<RoomTag> =
            RoomTagQueries(database.roomTagQueries.driver).selectByRoom(roomId).executeAsList().map { RoomTag(it.tag_name, it.tag_order) }
}
