package org.gallarel.android.sdk.internal.database.sql.store

import org.gallarel.android.sdk.internal.database.model.CurrentStateEventEntity
import org.gallarel.android.sdk.internal.database.sql.Event
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl

/** The current state of rooms: one event per type and state key. */
class CurrentStateEventSqlStore(@JvmField val database: SessionSqlDatabaseImpl) {
    /**
     * The room's current state event of this type and state key, with the event it points to, or
     * null when the room has none.
     */
    fun getOne(roomId: String, type: String, stateKey: String): CurrentStateEventEntity? =
            (database.currentStateEventQueries.selectOne(roomId, type, stateKey).executeAsOneOrNull() as CurrentStateEventEntity?)
                    ?.also { state ->
                        state.root = (database.eventQueries.selectByEventId(state.event_id).executeAsOneOrNull() as Event?)?.let { EventSqlStore.toEntity(it) }
                    }
}
