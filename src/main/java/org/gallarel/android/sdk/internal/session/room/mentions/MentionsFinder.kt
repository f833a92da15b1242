package org.gallarel.android.sdk.internal.session.room.mentions

import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.search.EventAndSender
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.session.pushers.PushRulesApi
import org.gallarel.android.sdk.internal.session.pushers.loadPushRules
import org.gallarel.android.sdk.internal.session.search.ParsedSearchQuery
import org.gallarel.android.sdk.internal.session.search.index.DefaultEventIndexService
import org.gallarel.android.sdk.internal.session.search.index.EventIndexStore
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer
import org.gallarel.android.sdk.internal.session.search.index.db.Search

/**
 * The user's mentions inbox: the messages of the rooms they are in that name them (in m.mentions),
 * the whole room (@room) or, when asked, one of their keywords, as the local message index holds
 * them, newest first.
 */
internal class MentionsFinder(
        private val userId: String,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val indexStore: EventIndexStore,
        private val eventIndexService: Lazy<DefaultEventIndexService>,
        private val pushRulesApi: PushRulesApi,
        private val globalErrorHandler: GlobalErrorHandler?,
) {
    private val userMention = ParsedSearchQuery(emptyList(), emptyList(), listOf(userId.lowercase()), emptySet(), false, null, null)
    private val roomMention = ParsedSearchQuery(listOf("@room"), emptyList(), emptyList(), emptySet(), false, null, null)

    /**
     * At most [limit] mentions, leaving out direct rooms when [excludeDms]; with [includeKeywords]
     * also the messages holding a keyword of the user's own enabled content push rules.
     */
    suspend fun findMentions(limit: Int, excludeDms: Boolean, includeKeywords: Boolean = false): List<EventAndSender> = withContext(dispatcher) {
        val keywords = if (!includeKeywords) emptyList() else stores.loadPushRules().content.orEmpty()
                .filter { it.enabled && it.isDefault != true && !it.pattern.isNullOrBlank() }
                .map { ParsedSearchQuery(listOf(it.pattern.lowercase()), emptyList(), emptyList(), emptySet(), false, null, null) }
        stores.database.roomSummaryQueries.selectRoomIdsByMembership(Membership.JOIN.name).executeAsList()
                .filter { !excludeDms || stores.roomSummary.row(it)?.is_direct != 1L }
                .flatMap { roomId ->
                    (listOf(userMention, roomMention) + keywords).flatMap { indexStore.search(roomId, it, limit) }.map { roomId to it }
                }
                .filter { (_, hit) -> hit.sender != userId }
                .distinctBy { (_, hit) -> hit.event_id }
                // Messages of the same millisecond come in the timeline's order, by local_id.
                .sortedWith(compareByDescending<Pair<String, Search>> { (_, hit) -> hit.origin_server_ts }
                        .thenByDescending { (roomId, hit) -> stores.timelineEvent.getByRoomAndEventId(roomId, hit.event_id)?.local_id })
                .take(limit)
                .mapNotNull { (roomId, hit) ->
                    val event = hit.event_json?.let { runCatching { EventIndexer.eventAdapter.fromJson(it) }.getOrNull() } ?: return@mapNotNull null
                    val member = hit.sender?.let { stores.roomMember.getByRoomAndUser(roomId, it) }
                    EventAndSender(event.copy(roomId = event.roomId ?: roomId), hit.sender?.let { MatrixItem.UserItem(it, member?.displayName, member?.avatarUrl) })
                }
    }
}
