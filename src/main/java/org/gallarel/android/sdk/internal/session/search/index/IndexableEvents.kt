package org.gallarel.android.sdk.internal.session.search.index

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.search.extractMentionedUserIds
import org.gallarel.android.sdk.internal.session.search.searchMsgTypes
import org.gallarel.android.sdk.internal.session.search.stripReplyFallback
import org.gallarel.android.sdk.internal.session.search.unwrapReplaceForSearch

/**
 * The index row of an event in its clear [type] and [content]; null for what is not searched
 * (state, reactions, verification messages, redacted or local echoes without an id). An edit gives
 * the row of the event it replaces, with the new text.
 */
fun toIndexable(event: Event, type: String?, content: Map<String, Any>?): IndexableEvent? {
    val roomId = event.roomId ?: return null
    if (event.eventId == null || event.stateKey != null || event.unsignedData?.redactedEvent != null) return null
    val unwrapped = unwrapReplaceForSearch(event.copy(type = type, content = content))
    val msgTypes = searchMsgTypes(type, unwrapped.content)
    if (msgTypes.isEmpty() || msgTypes.any { it.startsWith("m.key.verification") }) return null
    val body = stripReplyFallback((unwrapped.content?.get("body") as? String).orEmpty())
    val mentions = if (type == "m.room.message") unwrapped.content.extractMentionedUserIds().map { it.lowercase() } else emptyList()
    return IndexableEvent(
            unwrapped.eventId!!, roomId, event.senderId, event.originServerTs ?: 0L, body,
            MoshiProvider.providesMoshi().adapter(Event::class.java).toJson(unwrapped),
            msgTypes.joinToString(" "), mentions.joinToString(" ").ifEmpty { null },
    )
}
