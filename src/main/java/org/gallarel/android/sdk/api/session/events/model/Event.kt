package org.gallarel.android.sdk.api.session.events.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.api.session.crypto.model.OlmDecryptionResult

@JsonClass(generateAdapter = true)
data class Event(
        @JvmField val type: String? = null,
        @Json(name = "event_id") @JvmField val eventId: String? = null,
        @JvmField val content: Map<String, Any>? = null,
        @Json(name = "prev_content") @JvmField val prevContent: Map<String, Any>? = null,
        @Json(name = "origin_server_ts") @JvmField val originServerTs: Long? = null,
        @Json(name = "sender") @JvmField val senderId: String? = null,
        @Json(name = "state_key") @JvmField val stateKey: String? = null,
        @Json(name = "room_id") @JvmField val roomId: String? = null,
        @Json(name = "unsigned") @JvmField val unsignedData: UnsignedData? = null,
        @JvmField val redacts: String? = null
) {
    /** The clear event of this encrypted event once decrypted; not part of the event's JSON. */
    @Transient
    var mxDecryptionResult: OlmDecryptionResult? = null

    /** Whether a redaction emptied this event. */
    fun isRedacted(): Boolean = unsignedData?.redactedEvent != null

    /** The decrypted event's type, else this event's own type. */
    fun getClearType(): String = mxDecryptionResult?.payload?.get("type")?.toString() ?: type.orEmpty()

    /** The decrypted event's content, else this event's own content. */
    @Suppress("UNCHECKED_CAST")
    fun getClearContent(): Content? = mxDecryptionResult?.payload?.get("content") as? Content ?: content

    /** The previous content of this state event, at the top level or in unsigned. */
    fun resolvedPrevContent(): Map<String, Any>? = prevContent ?: unsignedData?.prevContent
}

/** The relation of the event's (clear) content, if any. */
fun Event.getRelationContent(): org.gallarel.android.sdk.api.session.room.model.relation.RelationDefaultContent? =
        (getClearContent()?.get("m.relates_to") as? Map<*, *>)?.let {
            @Suppress("UNCHECKED_CAST")
            (it as Map<String, Any>).toModel()
        }

/** The root event of the thread this event is in, if it is in one. */
fun Event.getRootThreadEventId(): String? = getRelationContent()?.takeIf { it.type == "m.thread" }?.eventId
