package im.vector.app.core.pushers

import javax.inject.Inject
import org.json.JSONObject

/** What a push tells: the event that notifies and its room. */
data class PushData(val eventId: String?, val roomId: String?)

/**
 * Reads pushed data.
 */
class PushParser @Inject constructor() {

    /** A gateway's notification as the distributor hands it on; null when it is not one. */
    fun parsePushDataUnifiedPush(message: ByteArray): PushData? = runCatching {
        val notification = JSONObject(String(message)).getJSONObject("notification")
        PushData(notification.optString("event_id").ifEmpty { null }, notification.optString("room_id").ifEmpty { null })
    }.getOrNull()
}
