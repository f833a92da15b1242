/*
 * Builds and stores a room's room_summary row from the session database, and keeps the space link
 * tables from which each row's flatten_parent_ids is derived. update reads the old row first so
 * that columns it does not compute carry over, writes every column in one upsert, and only then
 * asks for the preview event to be decrypted. refreshLatestPreviewableEvent runs update again with
 * the stored unread counts so they are not recounted. updateSpaceRelations rewrites one room's
 * child or parent links. updateFlattenParentIds reads those links for all rows, so it reflects
 * them only when it runs after them.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncSummary
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncUnreadNotifications
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncUnreadThreadNotifications
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.database.sql.CurrentStateEventQueries
import org.gallarel.android.sdk.internal.database.sql.Room_summary
import org.gallarel.android.sdk.internal.database.sql.SpaceQueries
import org.gallarel.android.sdk.internal.database.sql.store.RoomSummarySqlStore.Companion.toLong
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sql.store.localUnreadCounts
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberHelper
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor
import org.gallarel.android.sdk.internal.session.space.DefaultSpaceService
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.gallarel.android.sdk.internal.util.Normalizer

/**
 * Computes a room's summary (the row the room list shows) from what the session database holds of
 * the room: its state events, members, latest previewable event, unread counts and tags.
 */
class SqlRoomSummaryUpdater internal constructor(
        private val userId: String,
        private val roomDisplayNameResolver: SqlRoomDisplayNameResolver,
        private val roomAvatarResolver: SqlRoomAvatarResolver,
        private val roomAccountDataDataSource: RoomAccountDataDataSource,
        private val roomSummaryEventDecryptor: RoomSummaryEventDecryptor,
        private val roomSummaryEventsHelper: SqlRoomSummaryEventsHelper,
        private val directRoomsCache: DirectRoomsCache,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
        private val clock: DefaultClock,
) {
    /**
     * Rewrites the room's summary. What the sync gives (membership, heroes and member counts,
     * unread counts, per-thread unread counts summed, inviter) wins over what is stored; without sync counts, the unread counts
     * are counted locally.
     */
    fun update(
            stores: SessionStores,
            roomId: String,
            membership: Membership? = null,
            roomSummary: RoomSyncSummary? = null,
            unreadNotifications: RoomSyncUnreadNotifications? = null,
            unreadThreadNotifications: Map<String, RoomSyncUnreadThreadNotifications>? = null,
            inviterId: String? = null,
    ) {
        // The old row is null for a new room; in that case the defaults below apply.
        val old = stores.roomSummary.row(roomId)
        val members = SqlRoomMemberHelper(stores, roomId).queryActiveRoomMembersEvent()
        // Sync counts win. Otherwise they are counted from the active members, so 3 join and 1
        // invite give 3 and 1.
        val joined = roomSummary?.joinedMembersCount?.toLong()
                ?: members.count { it.membershipStr == Membership.JOIN.name }.toLong()
        val invited = roomSummary?.invitedMembersCount?.toLong()
                ?: members.count { it.membershipStr == Membership.INVITE.name }.toLong()
        val heroes = roomSummary?.heroes?.joinToString(",") ?: old?.heroes
        // A missing count inside the sync object becomes 0. Only a missing object leads to the
        // local count.
        val counts = if (unreadNotifications != null) {
            Pair(unreadNotifications.notificationCount?.toLong() ?: 0L, unreadNotifications.highlightCount?.toLong() ?: 0L)
        } else {
            stores.localUnreadCounts(userId, roomId, lightweightSettingsStorage.areThreadMessagesEnabled())
                    .let { Pair(it.notificationCount.toLong(), it.highlightCount.toLong()) }
        }
        // When there is no tag row, each flag is stored as false (0).
        val tags = stores.roomSummary.queries.selectTagFlags(roomId).executeAsOneOrNull()
        val encryption = stateContent(stores, roomId, EventType.STATE_ROOM_ENCRYPTION)
        val encryptionTs = stores.currentStateEvent.getOne(roomId, EventType.STATE_ROOM_ENCRYPTION, "")?.root?.origin_server_ts
        // This event's timestamp sets the last activity. Without one, the stored time is kept, and
        // a new room with neither gets the clock's current time.
        val latest = roomSummaryEventsHelper.latestPreviewableEvent(stores, roomId)
        val aliases = stateContent(stores, roomId, EventType.STATE_ROOM_CANONICAL_ALIAS)
        val displayName = roomDisplayNameResolver.resolve(stores, roomId)
        // The membership comes from the argument, else the stored name, else NONE. valueOf throws
        // if the stored string is not an enum name.
        val membershipStr = (membership ?: old?.membership_str?.let { Membership.valueOf(it) } ?: Membership.NONE).name
        // The arguments are positional, so their order must follow the query's columns. The room
        // type is kept once stored and is otherwise read from the create event. The other-members
        // list leaves out our own user. The has-unread flag is notification count > 0. Breadcrumbs
        // default to -1.
        stores.roomSummary.queries.upsert(
                roomId, old?.room_type ?: stateContent(stores, roomId, EventType.STATE_ROOM_CREATE)?.get("type") as? String,
                displayName, normalize(displayName), roomAvatarResolver.resolve(stores, roomId),
                stateContent(stores, roomId, EventType.STATE_ROOM_NAME)?.get("name") as? String,
                stateContent(stores, roomId, EventType.STATE_ROOM_TOPIC)?.get("topic") as? String, old?.topic_formatted,
                latest?.event_id, latest?.origin_server_ts ?: old?.last_activity_time ?: clock.epochMillis(), heroes,
                joined, invited, old?.is_direct ?: 0, old?.direct_user_id,
                members.map { it.userId }.filter { it != userId }.joinToString(","),
                counts.first, counts.second,
                unreadThreadNotifications?.values?.sumOf { (it.notificationCount ?: 0).toLong() } ?: old?.thread_notification_count ?: 0,
                unreadThreadNotifications?.values?.sumOf { (it.highlightCount ?: 0).toLong() } ?: old?.thread_highlight_count ?: 0,
                old?.read_marker_id, toLong(counts.first > 0), old?.marked_unread ?: 0,
                toLong(tags?.is_favorite == true), toLong(tags?.is_low_priority == true), toLong(tags?.is_server_notice == true),
                old?.breadcrumbs_index ?: -1, aliases?.get("alias") as? String,
                (aliases?.get("alt_aliases") as? List<*>)?.joinToString(",") ?: old?.aliases,
                old?.flat_aliases ?: "", toLong(encryption != null), encryption?.get("algorithm") as? String, encryptionTs,
                old?.room_encryption_trust_level_str, inviterId ?: old?.inviter_id, old?.direct_user_presence_user_id,
                old?.has_failed_sending ?: 0, old?.flatten_parent_ids, membershipStr, old?.is_hidden_from_user ?: 0,
                old?.versioning_state_str ?: "NONE", stateContent(stores, roomId, EventType.STATE_ROOM_JOIN_RULES)?.get("join_rule") as? String,
                old?.direct_parent_names, old?.is_removed_from_room ?: 0, old?.is_watched ?: 0
        )
        // Decryption is requested only after the upsert, and only when a preview event exists.
        latest?.let { roomSummaryEventDecryptor.requestDecryption(it) }
    }

    /** Points the room's summary at its latest previewable event again, e.g. after a redaction. */
    fun refreshLatestPreviewableEvent(stores: SessionStores, roomId: String) {
        // Without an existing summary this returns, because update would otherwise create a row.
        stores.roomSummary.row(roomId) ?: return
        // Passing the stored counts in as sync counts keeps them and skips the local recount.
        update(stores, roomId, unreadNotifications = stores.roomSummary.row(roomId)?.let(::storedCounts))
    }

    /**
     * Rewrites the links that the room's current [type] state declares: a space's children (its
     * m.space.child events) or a room's parents (its m.space.parent events). A link without
     * servers to join through is no link.
     */
    fun updateSpaceRelations(stores: SessionStores, roomId: String, type: String) {
        val queries = stores.database.spaceQueries
        // Column 2 of each row is taken as the state key; `!!` throws if it is null.
        val stateKeys = CurrentStateEventQueries.SelectByRoomAndTypeQuery(stores.database.currentStateEventQueries, roomId, type) {
            it.getString(2)!!
        }.executeAsList()
        // All links of this type are deleted first, so links whose state event is gone or has lost
        // its via are not inserted again.
        if (type == EventType.STATE_SPACE_CHILD) queries.deleteChildren(roomId) else queries.deleteParents(roomId)
        stateKeys.forEach { stateKey ->
            val content = stateContent(stores, roomId, type, stateKey) ?: return@forEach
            // via must be a non-empty list; ["s1","s2"] is stored as "s1,s2".
            val via = (content["via"] as? List<*>)?.takeIf { it.isNotEmpty() }?.joinToString(",") ?: return@forEach
            // The link points at a summary row only when the target room has one.
            val summaryRoomId = stateKey.takeIf { stores.roomSummary.row(it) != null }
            if (type == EventType.STATE_SPACE_CHILD) {
                // A non-boolean auto_join or suggested is stored as null, not false.
                queries.insertChild(space_room_id = roomId, auto_join = (content["auto_join"] as? Boolean)?.let { toLong(it) },
                        child_order = content["order"] as? String, suggested = (content["suggested"] as? Boolean)?.let { toLong(it) },
                        child_room_id = stateKey, child_summary_room_id = summaryRoomId, via_servers = via)
            } else {
                // A non-boolean canonical is stored as null.
                queries.insertParent(roomId, (content["canonical"] as? Boolean)?.let { toLong(it) }, stateKey, summaryRoomId, via)
            }
        }
    }

    /**
     * Fills each room's parents: the joined spaces above it, nearest first, through the spaces'
     * children and the rooms' own parents, up to the top spaces.
     */
    fun updateFlattenParentIds(stores: SessionStores) {
        @Suppress("UNCHECKED_CAST")
        val rows = stores.roomSummary.queries.selectAll().executeAsList() as List<Room_summary>
        // Only spaces we have joined count as parents.
        val joinedSpaces = rows.filter { it.room_type == DefaultSpaceService.SPACE_TYPE && it.membership_str == Membership.JOIN.name }
                .map { it.room_id }.toSet()
        // Maps each room id to its direct joined parent spaces, in insertion order. A link found
        // from both sides is kept once.
        val directParents = HashMap<String, LinkedHashSet<String>>()
        joinedSpaces.forEach { spaceId ->
            SpaceQueries.SelectChildrenQuery(stores.database.spaceQueries, spaceId) { it.getString(5).orEmpty() }.executeAsList()
                    .forEach { childId -> directParents.getOrPut(childId) { LinkedHashSet() }.add(spaceId) }
        }
        // A parent that a room names in its own state counts only if it is a joined space.
        rows.forEach { row ->
            SpaceQueries.SelectParentsQuery(stores.database.spaceQueries, row.room_id) { it.getString(3).orEmpty() }.executeAsList()
                    .filter { it in joinedSpaces }
                    .forEach { parentId -> directParents.getOrPut(row.room_id) { LinkedHashSet() }.add(parentId) }
        }
        rows.forEach { row ->
            val parents = LinkedHashSet<String>()
            // This walks breadth-first. If room R is in space B and B is in space A, level goes
            // [B], then [A], then [], which gives "B,A".
            var level = directParents[row.room_id].orEmpty().toList()
            while (level.isNotEmpty()) {
                // An id that is already collected, or the room itself, is dropped, so a cycle such
                // as A in B in A ends.
                level = level.filter { it != row.room_id && parents.add(it) }.flatMap { directParents[it].orEmpty() }
            }
            val flattened = parents.joinToString(",")
            // Only changed rows are written; a null stored value counts as empty.
            if (flattened != row.flatten_parent_ids.orEmpty()) stores.roomSummary.queries.updateFlattenParentIds(flattened, row.room_id)
        }
    }

    /**
     * Returns the stored counts in the shape the sync gives, for refreshLatestPreviewableEvent.
     */
    private fun storedCounts(row: Room_summary) =
            RoomSyncUnreadNotifications(row.notification_count.toInt(), row.highlight_count.toInt())

    private fun stateContent(stores: SessionStores, roomId: String, type: String, stateKey: String = ""): Map<*, *>? {
        val content = stores.currentStateEvent.getOne(roomId, type, stateKey)?.root?.content ?: return null
        // Content that fails to parse gives null, the same as a missing event.
        return runCatching { MoshiProvider.providesMoshi().adapter(Map::class.java).fromJson(content) }.getOrNull()
    }

    private fun normalize(name: String) = Normalizer().normalize(name)
}
