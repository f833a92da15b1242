/*
 * Replaces the stored set of ignored user ids with a new one and brings the derived room and
 * reaction data in line with the change. apply compares the old and new sets and rewrites the
 * ignored-user rows. For every user whose status changed, it then refreshes room previews,
 * recomputes unread counters under sliding sync, hides or shows invites and rebuilds reaction
 * summaries. All reads and writes go through the one SessionStores passed in, and only the
 * unignored ids are returned to the caller.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata

import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.relation.ReactionContent
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.database.mapper.asDomain
import org.gallarel.android.sdk.internal.database.mapper.toEntity
import org.gallarel.android.sdk.internal.database.sql.store.RoomSummarySqlStore
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sql.store.localUnreadCounts
import org.gallarel.android.sdk.internal.database.sql.store.selectByTypesAndSenders
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.settings.DefaultLightweightSettingsStorage

/**
 * userId is the session's own user and is used only when unread counts are recomputed locally.
 */
internal class IgnoredUsersApplier(
        private val userId: String,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
        private val reactionSummaryRefresher: ReactionSummaryRefresher,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
) {

    /**
     * Apply new set of ignored user ids to the DB.
     * @return the user ids that have been unignored
     */
    fun apply(stores: SessionStores, newIgnoredUserIds: Collection<String>): List<String> {
        val roomSummarySqlStore = stores.roomSummary
        val userStore = stores.user
        // filterIsInstance drops any null entries from the stored ids.
        val previousIgnoredUserIds = userStore.getIgnoredUserIds().filterIsInstance<String>()
        val realm = userStore.database

        // Example: with previous [a, b] and new [b, c], newlyIgnored is [c] and newlyUnignored is
        // [a]; b appears in neither list.
        val newlyIgnored = newIgnoredUserIds.filter {
            it !in previousIgnoredUserIds
        }

        val newlyUnignored = previousIgnoredUserIds.filter {
            it !in newIgnoredUserIds
        }

        // Deleting every previous row before inserting every new one leaves the table equal to
        // newIgnoredUserIds. Reversing the order would delete b, which is kept in the example
        // above.
        previousIgnoredUserIds.forEach {
            realm.ignoredUserQueries.deleteByUserId(it)
        }
        newIgnoredUserIds.forEach {
            realm.ignoredUserQueries.insert(it)
        }

        // When this is empty, no derived data is touched and an empty list is returned.
        val modifiedChanges = newlyIgnored + newlyUnignored

        if (modifiedChanges.isNotEmpty()) {
            // We want to update room previews for users that have been unignored or ignored
            // Update the latest previewable events.
            val roomsToRefresh = mutableSetOf<String>()
            // Only newly ignored senders can own a preview that must now be replaced. Rooms where
            // any changed user is an active member are added as well, and the set removes
            // duplicates.
            roomsToRefresh += if (newlyIgnored.isEmpty()) emptyList() else {
                roomSummarySqlStore.queries.selectRoomIdsWithPreviewFromSenders(ArrayList(newlyIgnored))
                        .executeAsList()
            }
            roomsToRefresh += roomSummarySqlStore.roomIdsWithActiveMembers(modifiedChanges)

            // A stored sliding sync position is taken to mean unread counters are kept locally, so
            // they are recomputed here for each refreshed room.
            val isSlidingSyncEnabled = stores.syncToken.slidingSyncPos != null

            roomsToRefresh.forEach {
                roomSummaryUpdater.refreshLatestPreviewableEvent(stores,it)
                if (isSlidingSyncEnabled) {
                    val threadMessagesEnabled = (lightweightSettingsStorage as DefaultLightweightSettingsStorage).areThreadMessagesEnabled()
                    stores.localUnreadCounts(userId, it, threadMessagesEnabled).also { counts ->
                        roomSummarySqlStore.queries.updateUnreadCounters(
                            notificationCount = counts.notificationCount.toLong(),
                            highlightCount = counts.highlightCount.toLong(),
                            room_id = it,
                        )
                    }
                }
            }

            // Update the hidden from user for invite rooms
            if (newlyIgnored.isNotEmpty()) {
                // Invites sent by newly ignored users are hidden.
                val inviteRoomIds = roomSummarySqlStore.queries.selectInviteRoomIdsByInviters(ArrayList(newlyIgnored))
                        .executeAsList().filterIsInstance<String>()
                inviteRoomIds.forEach {
                    roomSummarySqlStore.queries.updateHiddenFromUser(isHiddenFromUser = RoomSummarySqlStore.toLong(true), room_id = it)
                }
            }
            if (newlyUnignored.isNotEmpty()) {
                // Invites sent by unignored users are shown again.
                val inviteRoomIds = roomSummarySqlStore.queries.selectInviteRoomIdsByInviters(ArrayList(newlyUnignored))
                        .executeAsList().filterIsInstance<String>()
                inviteRoomIds.forEach {
                    roomSummarySqlStore.queries.updateHiddenFromUser(isHiddenFromUser = RoomSummarySqlStore.toLong(false), room_id = it)
                }
            }

            // Update reactions
            val eventsToUpdate = if (modifiedChanges.isEmpty()) emptyList() else {
                // Encrypted events are fetched too, because a reaction may be encrypted. Its real
                // type is checked after mapping to the domain model.
                stores.event.queries.selectByTypesAndSenders(modifiedChanges, listOf(EventType.REACTION, EventType.ENCRYPTED))
                        .executeAsList()
                        .map { it.toEntity() }
            }.map { it.asDomain() }
            // getClearType lets a decrypted encrypted event count as a reaction.
            val modifiedReactionEvents = eventsToUpdate.filter { it.getClearType() == EventType.REACTION }
            val reactionToLink = modifiedReactionEvents.mapNotNull {
                it.getClearContent().toModel<ReactionContent>()?.relatesTo
            }
            // Example: reactions with keys X and Y on event E give E -> [X, Y]; non-annotation
            // relations are dropped.
            val summariesToRefresh = reactionToLink.filter {
                it.type == RelationType.ANNOTATION
            }.groupBy({ it.eventId }, { it.key })

            summariesToRefresh.entries.forEach { entry ->
                val reactionsSummary = stores.annotations.get(entry.key)
                // Target events without a stored summary are skipped.
                if (reactionsSummary != null) {
                    val reactionAggregatedSummaries = reactionsSummary.reactionsSummary.filter {
                        it.key in entry.value
                    }
                    reactionAggregatedSummaries.forEach {
                        // Only the summaries whose keys were touched are refreshed. The summary is
                        // then upserted and its whole reaction list is written back.
                        reactionSummaryRefresher.refresh(stores, it)
                    }
                    stores.annotations.upsertSummary(
                            eventId = entry.key,
                            roomId = reactionsSummary.roomId,
                    )
                    stores.annotations.replaceReactions(entry.key, reactionsSummary.reactionsSummary)
                }
            }
        }

        // Newly ignored ids are not returned, only the ones removed from the ignore list.
        return newlyUnignored
    }
}
