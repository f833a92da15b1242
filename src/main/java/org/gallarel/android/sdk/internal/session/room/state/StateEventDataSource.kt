package org.gallarel.android.sdk.internal.session.room.state

import app.cash.sqldelight.coroutines.asFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.query.QueryStateEventValue
import org.gallarel.android.sdk.api.query.stateKey
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.mapper.asDomain
import org.gallarel.android.sdk.internal.database.sql.CurrentStateEventQueries
import org.gallarel.android.sdk.internal.database.sql.driver
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/** The rooms' state events as the session database holds them. */
class StateEventDataSource(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
) {
    /** The room's current state event of [eventType] and [stateKey], or null when it has none. */
    fun getStateEvent(roomId: String, eventType: String, stateKey: String): Event? =
            stores.currentStateEvent.getOne(roomId, eventType, stateKey)?.root?.asDomain()

    fun getStateEvent(roomId: String, eventType: String, stateKey: QueryStateEventValue): Event? =
            getStateEvents(roomId, eventType, stateKey).firstOrNull()

    /** The room's current state events of [eventType] whose state key [stateKey] matches. */
    fun getStateEvents(roomId: String, eventType: String, stateKey: QueryStateEventValue): List<Event> =
            (stateKey.stateKey()?.let { listOf(it) } ?: stateKeys(roomId, eventType).executeAsList()).mapNotNull { getStateEvent(roomId, eventType, it) }

    /** The room's current state events of [eventType], whatever their state keys. */
    fun getStateEvents(roomId: String, eventType: String): List<Event> =
            CurrentStateEventQueries(database.userQueries.driver).selectByRoomAndType(roomId, eventType).executeAsList().mapNotNull { getStateEvent(roomId, eventType, it.state_key) }

    /** The state event, read again each time the room's current state changes. */
    fun getStateEventFlow(roomId: String, eventType: String, stateKey: QueryStateEventValue): Flow<Optional<Event>> =
            getStateEventsFlow(roomId, eventType, stateKey).map { Optional(it.firstOrNull()) }

    /** The matching state events, read again each time the room's current state changes. */
    fun getStateEventsFlow(roomId: String, eventType: String, stateKey: QueryStateEventValue): Flow<List<Event>> =
            stateKeys(roomId, eventType).asFlow().map { getStateEvents(roomId, eventType, stateKey) }.flowOn(dispatcher)

    private fun stateKeys(roomId: String, eventType: String) =
            CurrentStateEventQueries.SelectByRoomAndTypeQuery(database.currentStateEventQueries, roomId, eventType) { it.getString(2)!! }
}
