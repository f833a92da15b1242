package org.gallarel.android.sdk.internal.session.pushers

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.pushers.HttpPusher
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.pushers.gateway.PushGatewayNotifyTask
import org.gallarel.android.sdk.internal.task.TaskExecutor

/**
 * The account's pushers: the ones the server has, as the session stores them, this device's
 * registration, and a test push through a pusher's gateway.
 */
internal class DefaultPushersService(
        private val workManagerTaskScheduler: WorkManagerTaskScheduler,
        private val database: SessionSqlDatabaseImpl,
        private val dbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val sessionId: String,
        private val getPushersTask: DefaultGetPushersTask,
        private val pushGatewayNotifyTask: PushGatewayNotifyTask,
        private val addPusherTask: DefaultAddPusherTask,
        private val togglePusherTask: DefaultTogglePusherTask,
        private val removePusherTask: DefaultRemovePusherTask,
        private val taskExecutor: TaskExecutor,
) {
    /** The pushers as last fetched or changed. */
    fun getPushers(): List<JsonPusher> = database.storedPushers()

    suspend fun refreshPushers(): List<JsonPusher> {
        getPushersTask.execute()
        return getPushers()
    }

    suspend fun addHttpPusher(httpPusher: HttpPusher) = addPusherTask.execute(httpPusher)

    suspend fun togglePusher(pusher: JsonPusher, enable: Boolean) = togglePusherTask.execute(pusher, enable)

    suspend fun removeHttpPusher(pushkey: String, appId: String) = removePusherTask.execute(pushkey, appId)

    /** Has the gateway at [url] push [eventId] to this device; throws when it rejects [pushkey]. */
    suspend fun testPush(url: String, appId: String, pushkey: String, eventId: String) = pushGatewayNotifyTask.execute(url, appId, pushkey, eventId)
}
