package org.gallarel.android.sdk.internal.session.pushers

import org.gallarel.android.sdk.api.session.pushers.HttpPusher
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest

class DefaultGetPushersTask(private val pushersAPI: PushersAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(): List<JsonPusher> = executeRequest(globalErrorReceiver) { pushersAPI.getPushers() }.pushers.orEmpty()
}

/** Registers an http pusher; a network failure or rate limit is retried. */
class DefaultAddPusherTask(private val pushersAPI: PushersAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(pusher: HttpPusher) {
        val data = mapOf("url" to pusher.url) + if (pusher.withEventIdOnly) mapOf("format" to "event_id_only") else emptyMap()
        val json = JsonPusher(pusher.pushkey, "http", pusher.appId, pusher.appDisplayName, pusher.deviceDisplayName, pusher.profileTag,
                pusher.lang, data, pusher.append, pusher.enabled, pusher.deviceId)
        executeRequest(globalErrorReceiver, canRetry = true) { pushersAPI.setPusher(json) }
    }
}

/** Turns a pusher on or off by setting it again with its other fields unchanged. */
class DefaultTogglePusherTask(private val pushersAPI: PushersAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(pusher: JsonPusher, enable: Boolean) {
        val json = JsonPusher(pusher.pushkey, pusher.kind, pusher.appId, pusher.appDisplayName, pusher.deviceDisplayName,
                pusher.profileTag, pusher.lang, pusher.data, true, enable, pusher.deviceId)
        executeRequest(globalErrorReceiver) { pushersAPI.setPusher(json) }
    }
}

/** Removes the pusher of [pushKey] and [appId]: the same set call with no kind. */
class DefaultRemovePusherTask(private val pushersAPI: PushersAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(pushKey: String, appId: String) {
        executeRequest(globalErrorReceiver) { pushersAPI.setPusher(JsonPusher(pushKey, null, appId, null, null, null, null, null, null, null, null)) }
    }
}
