package im.vector.app.features.mentions

import im.vector.app.core.date.DateFormatKind
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.di.DependencyPair
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.mentions.MentionKind
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.internal.session.room.AndroidRoomService
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery
import org.gallarel.android.sdk.internal.session.search.extractMentionedUserIds
import org.gallarel.android.sdk.internal.session.search.searchMsgTypes
import javax.inject.Inject

/**
 * Gives the events that mention the user, as the inbox lists them.
 */
class GetMentionsUseCase @Inject constructor(
        private val session: Session,
        private val dependencyPair: DependencyPair,
        private val displayableEventFormatter: DisplayableEventFormatter,
        private val dateFormatter: VectorDateFormatter,
) {

    /**
     * The newest mentions, at most [limit]: direct rooms left out with [excludeDms], @room
     * mentions kept with [includeRoomMentions], keyword hits added with [includeKeywords]; a
     * non-blank [query] keeps the rows that answer it, with the room search's filter words.
     */
    suspend fun execute(
            excludeDms: Boolean,
            includeRoomMentions: Boolean,
            includeKeywords: Boolean,
            query: String,
            limit: Int = LIMIT,
    ): List<MentionListItem> {
        val hits = (session.roomService() as AndroidRoomService).getMentions(limit, excludeDms, includeKeywords)
        val parsed = query.takeIf { it.isNotBlank() }?.let { ParsedSearchQuery.parse(it) }
        return hits.mapIndexedNotNull { index, hit ->
            val event = hit.event
            val roomSummary = event.roomId?.let { session.roomService().getRoomSummary(it) } ?: return@mapIndexedNotNull null
            val kind = kindOf(event)
            if (kind == MentionKind.ROOM && !includeRoomMentions) return@mapIndexedNotNull null
            val senderId = event.senderId.orEmpty()
            val senderName = hit.sender?.getBestName() ?: senderId
            val timelineEvent = TimelineEvent(
                    root = event,
                    localId = index.toLong(),
                    eventId = event.eventId.orEmpty(),
                    displayIndex = index,
                    senderInfo = SenderInfo(userId = senderId, displayName = hit.sender?.displayName, isUniqueDisplayName = true, avatarUrl = hit.sender?.avatarUrl),
            )
            MentionListItem(
                    timelineEvent, roomSummary, kind,
                    (event.content?.get("body") as? String).orEmpty(),
                    dateFormatter.format(event.originServerTs, DateFormatKind.DEFAULT_DATE_AND_TIME),
                    senderName,
                    roomSummary.displayName.ifEmpty { roomSummary.roomId },
            )
        }.filter { item -> parsed == null || matches(parsed, item) }
    }

    /** Whether [item] answers [query], read as the room search reads it; its words may be in the text, sender or room name. */
    private fun matches(query: ParsedSearchQuery, item: MentionListItem): Boolean {
        val event = item.event.root
        val text = listOf(item.body, item.senderName, item.roomName).joinToString(" ").lowercase()
        return query.matches(text, event.senderId, searchMsgTypes(event.type, event.content),
                event.content.extractMentionedUserIds().map { it.lowercase() }, event.originServerTs ?: 0L)
    }

    /** Names the user, else names the room, else it was found by a keyword. */
    private fun kindOf(event: Event): MentionKind {
        val body = (event.content?.get("body") as? String).orEmpty()
        return when {
            event.content.extractMentionedUserIds().any { it.equals(session.myUserId, ignoreCase = true) } -> MentionKind.USER
            body.contains("@room") -> MentionKind.ROOM
            else -> MentionKind.KEYWORD
        }
    }

    private companion object {
        /** How many mentions the inbox shows at most. */
        const val LIMIT = 100
    }
}
