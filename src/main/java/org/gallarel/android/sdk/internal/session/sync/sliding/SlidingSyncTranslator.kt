/*
 * Converts one sliding-sync answer into a SyncResponse for SyncResponseHandler. translate handles
 * each room of the answer. A room with invite state becomes an invite. Any other room becomes a
 * RoomSync built from its state, timeline, counts and summary, plus the receipts, typing and
 * account data the extensions hold for it. It goes to leave when the user's latest member event in
 * it says leave or ban, and to join otherwise. Rooms named only in the extensions are then added
 * as joined rooms carrying just that data. The room store is read only to check whether a room
 * with account data is already joined.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding

import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.sync.model.InvitedRoomSync
import org.gallarel.android.sdk.api.session.sync.model.LazyRoomSyncEphemeral
import org.gallarel.android.sdk.api.session.sync.model.RoomInviteState
import org.gallarel.android.sdk.api.session.sync.model.RoomSync
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncAccountData
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncEphemeral
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncState
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncSummary
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncTimeline
import org.gallarel.android.sdk.api.session.sync.model.RoomSyncUnreadNotifications
import org.gallarel.android.sdk.api.session.sync.model.RoomsSyncResponse
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.api.session.sync.model.ToDeviceSyncResponse
import org.gallarel.android.sdk.api.session.sync.model.UserAccountDataSync
import org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores

/**
 * Turns a sliding-sync answer into the classic /sync shape that the sync handlers write: its rooms
 * (joined, invited, or left when the user's own membership in them ended), their receipts, typing
 * and account data from the extensions, and the account's to-device, key and profile changes.
 */
internal class SlidingSyncTranslator(
        private val userId: String,
        private val stores: SessionStores,
) {
    /**
     * LinkedHashMaps keep insertion order: first the answer's rooms in their order, then the
     * extension-only rooms.
     */
    fun translate(response: SlidingSyncResponse): SyncResponse {
        val extensions = response.extensions
        val join = LinkedHashMap<String, RoomSync>()
        val invite = LinkedHashMap<String, InvitedRoomSync>()
        val leave = LinkedHashMap<String, RoomSync>()
        // return@forEach ends the work for an invited room, so it gets no ephemeral or account
        // data here; the filter below also keeps it out of join.
        response.rooms.orEmpty().forEach { (roomId, room) ->
            room.inviteState?.let {
                invite[roomId] = InvitedRoomSync(RoomInviteState(it))
                return@forEach
            }
            // Receipts come before typing, and a missing one is dropped, so the list holds zero,
            // one or two events.
            val ephemeral = listOfNotNull(extensions?.receipts?.rooms?.get(roomId), extensions?.typing?.rooms?.get(roomId))
            val roomSync = RoomSync(
                    state = RoomSyncState(room.requiredState),
                    timeline = RoomSyncTimeline(room.timeline, room.limited, room.prevBatch),
                    ephemeral = LazyRoomSyncEphemeral.Parsed(RoomSyncEphemeral(ephemeral)),
                    accountData = extensions?.accountData?.rooms?.get(roomId)?.let { RoomSyncAccountData(it) },
                    unreadNotifications = RoomSyncUnreadNotifications(room.notificationCount, room.highlightCount),
                    summary = RoomSyncSummary(room.heroes?.map { it.userId }, room.joinedCount, room.invitedCount)
            )
            // The last matching member event wins. For example, a join in required state followed
            // by a leave in the timeline puts the room in leave. No member event for the user, or
            // any value outside LEFT, puts it in join.
            if (ownMembership(room) in LEFT) leave[roomId] = roomSync else join[roomId] = roomSync
        }
        // A joined room whose only news is a receipt, who types or its account data (its tags)
        // comes in the extensions alone.
        val joinedAccountData = extensions?.accountData?.rooms.orEmpty().keys.filter { stores.room.get_4(it)?.membershipStr == Membership.JOIN.name }
        (extensions?.receipts?.rooms.orEmpty().keys + extensions?.typing?.rooms.orEmpty().keys + joinedAccountData).filter { it !in join && it !in invite && it !in leave }.forEach { roomId ->
            join[roomId] = RoomSync(ephemeral = LazyRoomSyncEphemeral.Parsed(RoomSyncEphemeral(
                    listOfNotNull(extensions?.receipts?.rooms?.get(roomId), extensions?.typing?.rooms?.get(roomId)))),
                    accountData = extensions?.accountData?.rooms?.get(roomId)?.let { RoomSyncAccountData(it) })
        }
        val e2ee = extensions?.e2ee
        // The stable profiles field is used when present, and the unstable one only when it is
        // null. The fallback key types below follow the same rule.
        val profiles = (extensions?.profiles ?: extensions?.unstableProfiles)?.users
        // nextBatch carries the sliding-sync position. A profile whose updated part is null is
        // dropped; with no profiles at all, users stays null rather than empty.
        return SyncResponse(
                accountData = extensions?.accountData?.global?.let { UserAccountDataSync(it) },
                nextBatch = response.pos,
                toDevice = extensions?.toDevice?.events?.let { ToDeviceSyncResponse(it) },
                rooms = RoomsSyncResponse(join, invite, leave),
                deviceLists = e2ee?.deviceLists,
                deviceOneTimeKeysCount = e2ee?.deviceOneTimeKeysCount,
                deviceUnusedFallbackKeyTypes = e2ee?.deviceUnusedFallbackKeyTypes ?: e2ee?.devDeviceUnusedFallbackKeyTypes,
                users = profiles?.mapNotNull { (id, update) -> update?.updated?.let { id to UserProfileSyncUpdate(it) } }?.toMap()
        )
    }

    /** The user's latest membership that the room's events of this answer show. */
    private fun ownMembership(room: SlidingSyncRoom): String? =
            (room.requiredState.orEmpty() + room.timeline.orEmpty())
                    .lastOrNull { it.type == "m.room.member" && it.stateKey == userId }
                    ?.content?.get("membership") as? String

    /**
     * A member event's membership must be one of these for the room to be treated as left.
     */
    private companion object {
        val LEFT = setOf("leave", "ban")
    }
}
