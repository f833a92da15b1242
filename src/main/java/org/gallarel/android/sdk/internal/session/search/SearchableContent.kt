package org.gallarel.android.sdk.internal.session.search

import org.gallarel.android.sdk.api.session.events.model.Event

/**
 * The msgtypes an event answers "has:" with: a message's own msgtype plus a gallery's item types,
 * "m.sticker" for a sticker and "m.poll.start" for a poll. Empty for anything that is not searched.
 */
fun searchMsgTypes(type: String?, content: Map<String, Any?>?): List<String> = when (type) {
    "m.room.message" -> {
        val own = content?.get("msgtype") as? String
        val items = (content?.get("itemtypes") as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("msgtype") as? String }
        (listOfNotNull(own) + items).distinct()
    }
    "m.sticker" -> listOf("m.sticker")
    "m.poll.start", "org.matrix.msc3381.poll.start" -> listOf("m.poll.start")
    else -> emptyList()
}

/** The user ids of the content's "m.mentions". */
fun Map<String, Any?>?.extractMentionedUserIds(): List<String> =
        ((this?.get("m.mentions") as? Map<*, *>)?.get("user_ids") as? List<*>).orEmpty().filterIsInstance<String>()

/** An edit searched as the event it replaces would read now: its new content, under the original id. */
@Suppress("UNCHECKED_CAST")
fun unwrapReplaceForSearch(event: Event): Event {
    val relatesTo = event.content?.get("m.relates_to") as? Map<String, Any?>
    val newContent = event.content?.get("m.new_content") as? Map<String, Any>
    if (relatesTo?.get("rel_type") != "m.replace" || newContent == null) return event
    val originalId = relatesTo["event_id"] as? String ?: return event
    return event.copy(eventId = originalId, content = newContent)
}

/** The body without the quoted reply fallback ("> ..." lines and the blank line after them). */
fun stripReplyFallback(body: String): String {
    val lines = body.lines()
    if (lines.firstOrNull()?.startsWith("> ") != true) return body
    return lines.dropWhile { it.startsWith(">") }.dropWhile { it.isEmpty() }.joinToString("\n")
}
