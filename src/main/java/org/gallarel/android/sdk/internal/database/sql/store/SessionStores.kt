package org.gallarel.android.sdk.internal.database.sql.store

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.pushrules.rest.GetPushRulesResponse
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.internal.database.sql.Event
import org.gallarel.android.sdk.internal.database.sql.ReadReceiptQueries
import org.gallarel.android.sdk.internal.database.sql.SelectByIdCursorMapper
import org.gallarel.android.sdk.internal.database.sql.SelectByIdEventFactory
import org.gallarel.android.sdk.internal.database.sql.TimelineEventQueries
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation

/**
 * The session database's stores, one per table group, all over the one session database. Several
 * of them are the merged [RoomSqlStore]; its variant only names which one.
 */
class SessionStores(
        @JvmField val database: SessionSqlDatabaseImpl,
        previewInvalidation: RoomSummaryPreviewInvalidation,
) {
    @JvmField val chunk = ChunkSqlStore(database)
    @JvmField val roomSummary = RoomSummarySqlStore(database, previewInvalidation)
    @JvmField val timelineEvent = TimelineEventSqlStore(database)
    @JvmField val event = EventSqlStore(database)
    @JvmField val annotations = EventAnnotationsSummarySqlStore(database)
    @JvmField val currentStateEvent = CurrentStateEventSqlStore(database)
    @JvmField val user = RoomSqlStore(database, 1)
    @JvmField val roomMember = RoomSqlStore(database, 2)
    @JvmField val syncToken = RoomSqlStore(database, 3)
    @JvmField val room = RoomSqlStore(database, 4)
    @JvmField val eventInsert = RoomSqlStore(database, 5)
    @JvmField val accountData = RoomSqlStore(database, 6)
    @JvmField val userPresence = RoomSqlStore(database, 7)
    @JvmField val breadcrumbs = RoomSqlStore(database, 8)

    /** The push facts last read, kept until the stored push rules change. */
    @Volatile internal var pushFacts: AccountPushFacts? = null
}

/** What the user's push rules (the m.push_rules account data) say about notifying, read once per version. */
internal fun SessionStores.accountPushFacts(): AccountPushFacts {
    val json = accountData.getUserAccountData("m.push_rules")?.contentStr
    val version = json?.hashCode()?.toLong() ?: 0L
    pushFacts?.takeIf { it.version == version }?.let { return it }
    val global = json?.let { MoshiProvider.providesMoshi().adapter(GetPushRulesResponse::class.java).fromJson(it) }?.global
    fun enabled(ruleId: String, default: Boolean) =
            global?.override.orEmpty().firstOrNull { it.ruleId == ruleId }?.enabled ?: default
    val keywordRules = ArrayList<KeywordRule>()
    global?.content.orEmpty().filter { it.enabled && it.pattern != null }.forEach {
        keywordRules.add(KeywordRule(it.pattern, it.highlights()))
    }
    return AccountPushFacts(
            version,
            enabled(".m.rule.master", false),
            keywordRules,
            enabled(".m.rule.is_user_mention", true),
            enabled(".m.rule.is_room_mention", true)
    ).also { pushFacts = it }
}

private fun PushRule.highlights() = actions.orEmpty().any {
    it is Map<*, *> && it["set_tweak"] == "highlight" && it["value"] != false
}

/** Types that count as unread messages. */
private val NOTIFIABLE_TYPES = arrayListOf(EventType.MESSAGE, EventType.ENCRYPTED, EventType.STICKER, EventType.POLL_START.stable)

/**
 * Counts the room's unread messages locally, for syncs that give no counts: the messages of
 * others in the live chunk after the user's main-timeline read receipt. The push rules decide:
 * nothing counts while the master rule is on, and a message highlights when it mentions the user
 * or the room (while those rules are on) or matches a highlighting keyword. With thread messages
 * enabled, thread replies count in their threads, not here.
 */
fun SessionStores.localUnreadCounts(userId: String, roomId: String, threadMessagesEnabled: Boolean): LocalUnreadCounts {
    val facts = accountPushFacts()
    val chunkId = chunk.lastForward(roomId)?.id
    if (facts.notificationsDisabled || chunkId == null) return LocalUnreadCounts(0, 0)
    // The receipt row's event id is its second column.
    val readEventId = ReadReceiptQueries.SelectMainTimelineReceiptForUserQuery(database.readReceiptQueries, roomId, userId) {
        it.getString(1)!!
    }.executeAsOneOrNull()
    val readTs = readEventId?.let { timelineEvent.getByRoomAndEventId(roomId, it)?.ts } ?: Long.MIN_VALUE
    // The candidates are event rows, read with the event row mapper.
    val unread = TimelineEventQueries.SelectMentionCandidatesInChunkAfterTsQuery(database.timelineEventQueries,
            chunkId, readTs, readTs, readEventId, listOf(userId), NOTIFIABLE_TYPES, SelectByIdCursorMapper(SelectByIdEventFactory)
    ).executeAsList().map { it as Event }.filter { !threadMessagesEnabled || it.root_thread_event_id == null }
    val highlights = unread.count { event ->
        val content = clearContent(event)
        val body = content?.get("body") as? String
        val mentions = content?.get("m.mentions") as? Map<*, *>
        (facts.userMentionEnabled && (mentions?.get("user_ids") as? List<*>).orEmpty().contains(userId)) ||
                (facts.roomMentionEnabled && mentions?.get("room") == true) ||
                facts.keywordRules.any { (it as KeywordRule).highlights && it.condition.matches(body) }
    }
    return LocalUnreadCounts(unread.size, highlights)
}

/** The content a reader sees: the decrypted payload's content when there is one. */
private fun clearContent(event: Event): Map<*, *>? {
    val adapter = MoshiProvider.providesMoshi().adapter(Map::class.java)
    val decrypted = event.decryption_result_json?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
    val payload = decrypted?.get("payload") as? Map<*, *>
    return payload?.get("content") as? Map<*, *>
            ?: event.content?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
}
