package org.gallarel.android.sdk.internal.session.room.state

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.database.mapper.asDomain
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
}
