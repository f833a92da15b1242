package org.gallarel.android.sdk.internal.session.pushers

import org.gallarel.android.sdk.api.session.pushers.HttpPusher

/** The account's pushers: the ones the server has, and this device's registration. */
class DefaultPushersService(
        private val getPushersTask: DefaultGetPushersTask,
        private val addPusherTask: DefaultAddPusherTask,
        private val togglePusherTask: DefaultTogglePusherTask,
        private val removePusherTask: DefaultRemovePusherTask,
) {
    @Volatile private var pushers: List<JsonPusher> = emptyList()

    /** The pushers as last fetched. */
    fun getPushers(): List<JsonPusher> = pushers

    suspend fun refreshPushers(): List<JsonPusher> = getPushersTask.execute().also { pushers = it }

    suspend fun addHttpPusher(httpPusher: HttpPusher) {
        addPusherTask.execute(httpPusher)
        refreshPushers()
    }

    suspend fun togglePusher(pusher: JsonPusher, enable: Boolean) {
        togglePusherTask.execute(pusher, enable)
        refreshPushers()
    }

    suspend fun removeHttpPusher(pushkey: String, appId: String) {
        removePusherTask.execute(pushkey, appId)
        refreshPushers()
    }
}
