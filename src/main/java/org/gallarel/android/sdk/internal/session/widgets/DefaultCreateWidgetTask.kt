package org.gallarel.android.sdk.internal.session.widgets

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Adds, changes or (with empty content) removes a room widget: a state event keyed by the widget id. */
class DefaultCreateWidgetTask(
        @Suppress("unused") private val database: SessionSqlDatabaseImpl,
        @Suppress("unused") private val dispatcher: CoroutineDispatcher,
        private val roomAPI: RoomAPI,
        private val userId: String,
        private val globalErrorReceiver: GlobalErrorHandler?,
) {
    data class Params(val roomId: String, val widgetId: String, val content: Map<String, Any>)

    suspend fun execute(params: Params): String = executeRequest(globalErrorReceiver) {
        // The legacy type is the one the widget managers still read.
        roomAPI.sendStateEvent(params.roomId, EventType.STATE_ROOM_WIDGET_LEGACY, params.widgetId,
                if (params.content.isEmpty()) params.content else params.content + ("creatorUserId" to userId))
    }.eventId
}
