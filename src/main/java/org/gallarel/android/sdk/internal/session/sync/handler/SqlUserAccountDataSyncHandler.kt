package org.gallarel.android.sdk.internal.session.sync.handler

import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.pushrules.RuleSetKey
import org.gallarel.android.sdk.api.session.pushrules.rest.PushRule
import org.gallarel.android.sdk.internal.database.sql.store.RoomSummarySqlStore
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.profile.ProfileOverridesUpdater
import org.gallarel.android.sdk.internal.session.pushers.savePushRules
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateUserAccountDataTask
import org.gallarel.android.sdk.internal.session.user.accountdata.DirectChatsHelper
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersApplier
import org.gallarel.android.sdk.internal.session.user.accountdata.IgnoredUsersUpdater

/**
 * What the user's account data of a /sync answer changes beside its stored rows (see
 * SyncUserAccountDataTransaction): the push rules, the direct rooms, the ignored users and the
 * profile overrides.
 */
internal class SqlUserAccountDataSyncHandler(
        @JvmField val stores: SessionStores,
        private val roomAvatarResolver: SqlRoomAvatarResolver,
        private val roomDisplayNameResolver: SqlRoomDisplayNameResolver,
        private val userId: String,
        private val directChatsHelper: DirectChatsHelper,
        private val updateUserAccountDataTask: DefaultUpdateUserAccountDataTask,
        @JvmField val ignoredUsersUpdater: IgnoredUsersUpdater,
        @JvmField val ignoredUsersApplier: IgnoredUsersApplier,
        @JvmField val profileOverridesUpdater: ProfileOverridesUpdater,
        @JvmField val directRoomsCache: DirectRoomsCache,
) {

    /**
     * The m.direct content ({userId: [roomIds]}) marks its rooms direct with their user, and the
     * rooms it no longer names as not direct.
     */
    fun handleDirectChatRooms(event: UserAccountDataEvent, roomIdsToSkip: Set<String>?) {
        val queries = stores.database.roomSummaryQueries
        val directUserByRoom = HashMap<String, String>()
        event.content.forEach { (directUserId, roomIds) ->
            (roomIds as? List<*>).orEmpty().filterIsInstance<String>().forEach { directUserByRoom[it] = directUserId }
        }
        queries.selectRoomMembershipInfo().executeAsList().map { it.room_id }
                .filter { it !in directUserByRoom && roomIdsToSkip?.contains(it) != true }
                .forEach { queries.updateDirectInfo(RoomSummarySqlStore.toLong(false), null, it) }
        directUserByRoom.forEach { (roomId, directUserId) ->
            if (roomIdsToSkip?.contains(roomId) != true) queries.updateDirectInfo(RoomSummarySqlStore.toLong(true), directUserId, roomId)
        }
    }

    companion object {
        /** Replaces the stored global push rules of [kind] with [rules], in their order. */
        @JvmStatic
        fun savePushRules(handler: SqlUserAccountDataSyncHandler, kind: RuleSetKey, rules: List<PushRule>?) =
                handler.stores.savePushRules(kind, rules)
    }
}
