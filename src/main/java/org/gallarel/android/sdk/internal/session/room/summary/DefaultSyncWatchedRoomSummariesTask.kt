/*
 * Brings the cached room summaries in line with a list of wanted rooms, inside one database
 * transaction run on the session database dispatcher. First, each cached room flagged as watched
 * but absent from the list is deleted if its membership is NONE, and otherwise only loses the
 * watched flag. Then each wanted room that is not cached, or whose membership is NONE, takes its
 * names, avatar, topic and alias from the params, is flagged watched and is upserted.
 */
package org.gallarel.android.sdk.internal.session.room.summary

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.internal.database.model.RoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.util.Normalizer
import org.gallarel.android.sdk.internal.util.time.DefaultClock

internal class DefaultSyncWatchedRoomSummariesTask @Inject constructor(
    private val database: SessionSqlDatabaseImpl,
    private val sessionDbDispatcher: CoroutineDispatcher,
    private val stores: SessionStores,
    private val normalizer: Normalizer,
    private val clock: DefaultClock
) : SyncWatchedRoomSummariesTask {
    override suspend fun execute(params: SyncWatchedRoomSummariesTask.Params) {
        // Unwatch or remove the cached rooms that are no longer wanted
        val wanted = params.rooms.map { it.roomId }.toSet()
        database.awaitDbTransaction(sessionDbDispatcher) {
            stores.roomSummary.queries.selectWatchedRoomIds().executeAsList()
                .filterNot { wanted.contains(it) }
                .mapNotNull { stores.roomSummary.get(it) }
                .forEach {
                    // Example: with wanted ids {A, B} and watched cached ids {A, C}, only C
                    // reaches this line. valueOf throws for a stored string that names no
                    // Membership.
                    if (Membership.valueOf(it.membershipStr) == Membership.NONE) {
                        stores.roomSummary.delete(it.roomId)
                    } else {
                        it.isWatched = false
                        stores.roomSummary.upsert(it)
                    }
                }
            // Set the watched flag for the new rooms or insert them
            params.rooms.forEach {
                val currentRoomSummary = stores.roomSummary.get(it.roomId) ?: RoomSummaryEntity(it.roomId)
                // A room with any membership other than NONE keeps its cached state and is not
                // flagged watched.
                if (Membership.valueOf(currentRoomSummary.membershipStr) != Membership.NONE) {
                    return@forEach
                }

                // The display name falls back from name to alias to room id, so a null name with
                // alias "#lobby:host" gives "#lobby:host". The normalized form is stored only when
                // the display name changes.
                val name = it.name ?: it.alias ?: it.roomId
                val normalizedDisplayName = normalizer.normalize(name)
                if (name != currentRoomSummary.displayName) {
                    currentRoomSummary.displayName = name
                    currentRoomSummary.normalizedDisplayName = normalizedDisplayName
                }
                val newName = it.name ?: ""
                if (newName != currentRoomSummary.name) {
                    currentRoomSummary.name = newName
                }
                it.avatarUrl.let(currentRoomSummary::setAvatarUrl)
                val newTopic = it.topic
                if (newTopic != currentRoomSummary.topic) {
                    currentRoomSummary.topic = newTopic
                }
                val newAlias = it.alias
                if (newAlias != currentRoomSummary.canonicalAlias) {
                    currentRoomSummary.canonicalAlias = newAlias
                }
                // An existing activity time is kept, and only a missing one is set to now.
                if (currentRoomSummary.lastActivityTime == null) {
                    // Use a approximation
                    currentRoomSummary.setLastActivityTime(clock.epochMillis())
                }
                if (!currentRoomSummary.isWatched) {
                    currentRoomSummary.isWatched = true
                }
                stores.roomSummary.upsert(currentRoomSummary)
            }
        }
    }
}
