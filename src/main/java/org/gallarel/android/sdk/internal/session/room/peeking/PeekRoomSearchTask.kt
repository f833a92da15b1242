package org.gallarel.android.sdk.internal.session.room.peeking

import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.RoomMemberContent
import org.gallarel.android.sdk.api.session.search.EventAndSender
import org.gallarel.android.sdk.api.session.search.SearchResult
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery
import org.gallarel.android.sdk.internal.session.search.extractMentionedUserIds
import org.gallarel.android.sdk.internal.session.search.searchMsgTypes
import org.gallarel.android.sdk.internal.session.search.stripReplyFallback
import org.gallarel.android.sdk.internal.session.search.unwrapReplaceForSearch
import org.gallarel.android.sdk.internal.util.RangesKt.overriddenUserItem
import timber.log.Timber

/**
 * Search the room's events page by page to find `limit` results matching
 * the parsed query via [ParsedSearchQuery.matches].
 *
 * We report a `nextBatch` which is the next pagination token to continue the search in the same room,
 * if the search was interrupted early.
 */
internal class PeekRoomSearchTask(
    private val peekRoomMessagesTask: DefaultPeekRoomMessagesTask,
    private val coroutineDispatchers: MatrixCoroutineDispatchers
) {
    suspend fun search(
        query: ParsedSearchQuery,
        searchTerm: String,
        roomId: String,
        nextBatch: String?,
        limit: Int
    ): SearchResult = withContext(coroutineDispatchers.computation) {
        // Nothing to match against — short-circuit before we hit the network.
        if (query.tokens.isEmpty() && !query.hasFilters) {
            return@withContext SearchResult(
                nextBatch = null,
                highlights = emptyList(),
                results = emptyList()
            )
        }

        // Accept the token only if its prefix is this searchTerm's hash, e.g. hash 12345 with
        // "12345|t42" gives "t42", while "999|t42" or "12345|" gives null and paging starts over.
        val validPrevToken = nextBatch?.takeIf {
            it.substringBefore('|', missingDelimiterValue = "") == searchTerm.hashCode().toString()
        }?.substringAfter('|', missingDelimiterValue = nextBatch)?.takeIf { it.isNotEmpty() }

        val senderMap = HashMap<String, RoomMemberContent>()
        var currentToken = validPrevToken
        val validEvents = ArrayList<Event>(limit)
        var fullyConsumed = false

        var loops = 0
        // At most 5 pages of 100 events, so one call scans up to 500 events.
        var maxLoops = 5
        // We retry paging until `maxLoops` by a 100 event step
        while (validEvents.size < limit && loops < maxLoops) {
            loops++
            val params = PeekRoomMessagesTask.Params(roomId, currentToken, 100)
            val response = peekRoomMessagesTask.execute(params)

            // Collect display names into the cache for sender lookup later.
            response.stateEvents.forEach { stateEvent ->
                val stateKey = stateEvent.stateKey ?: return@forEach
                val rawContent = stateEvent.content
                val roomMember = try {
                    // Content that does not parse as a member event is logged and skipped, so its
                    // sender gets no name or avatar.
                    MoshiProvider.providesMoshi().adapter(RoomMemberContent::class.java).fromJsonValue(rawContent)
                } catch (t: Throwable) {
                    Timber.e(t, "To model failed : $t")
                    null
                }
                if (roomMember != null) {
                    // The first member content seen for a user is kept, and later pages never
                    // replace it.
                    senderMap.putIfAbsent(stateKey, roomMember)
                }
            }

            // Advanced before matching, so a returned nextBatch resumes after this page rather
            // than repeating it.
            currentToken = response.nextToken
            val events = response.events

            for (event in events) {
                val matches = if (!event.isRedacted()) {
                    val kind = event.getClearType()
                    val content = event.getClearContent()
                    val searchableTypes = searchMsgTypes(kind, content)
                    if (searchableTypes.isEmpty()) {
                        false
                    } else if (searchableTypes.any { it.startsWith("m.key.verification") }) {
                        // Verification events never match.
                        false
                    } else {
                        val body = (content?.get("body") as? String).orEmpty()
                        // Mentions are only extracted from room messages.
                        val mentions = if (kind == "m.room.message")
                            content.extractMentionedUserIds()
                        else emptyList()
                        // Strip Matrix reply fallback before matching.
                        val searchBody = stripReplyFallback(body).lowercase()
                        query.matches(
                            body = searchBody,
                            senderId = event.senderId,
                            msgTypes = searchableTypes,
                            mentions = mentions.map { it.lowercase() },
                            originServerTsMs = event.originServerTs ?: 0L
                        )
                    }
                } else {
                    false
                }
                // Every match on the page is kept, so results may exceed limit by up to one page's
                // worth.
                if (matches) validEvents.add(event)
            }

            // If no more pages, stop.
            if (events.isEmpty() || currentToken == null) {
                // An empty page or a null token ends the room, which makes nextBatch null.
                fullyConsumed = true
                break
            } else if (validEvents.size >= limit || loops >= maxLoops) {
                // We've reached the cap but there are still events in the room.
                break
            }
        }

        // Build EventAndSender list.
        val resultsWithSender = validEvents.map { event ->
            val senderId = event.senderId
            val user = senderId?.let { id ->
                val roomMember = senderMap[id]
                // A sender with no cached member content still gets an entry, with null name and
                // avatar.
                overriddenUserItem(id, roomMember?.displayName, roomMember?.avatarUrl)
            }
            EventAndSender(unwrapReplaceForSearch(event), user)
        }

        // If we stopped before consuming the room, surface a synthetic
        // nextBatch so the caller can resume the search where we left off.
        // Prefix with the originating query's hash so callers can distinguish
        // stale pagination across different queries on the same room.
        val outToken = if (fullyConsumed) null else currentToken
        // Produces the same "hash|token" form read back above, e.g. "12345|t42".
        val signedToken = outToken?.let { "${searchTerm.hashCode()}|$it" }

        SearchResult(
            nextBatch = signedToken,
            highlights = query.tokens,
            results = resultsWithSender.reversed()
        )
    }
}
