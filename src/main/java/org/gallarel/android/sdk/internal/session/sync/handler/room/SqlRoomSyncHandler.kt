/*
 * handle walks the joined, invited and left rooms in that order, passing each one to handleRoom or
 * handleInvitedRoom and reporting one progress step per room. It then recomputes the flattened
 * space parents when the answer may have moved rooms in or out of spaces. Both per-room paths
 * write the membership first, then the state through storeEvent and storeState, which the timeline
 * code also uses, and end by updating the room's summary. The aggregator collects rejoined rooms,
 * direct invites and whatever the member handler adds, for the work that runs after the
 * transaction.
 */
package org.gallarel.android.sdk.internal.session.sync.handler.room

import dagger.Lazy
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.sync.model.InvitedRoomSync
import org.gallarel.android.sdk.api.session.sync.model.RoomSync
import org.gallarel.android.sdk.api.session.sync.model.RoomsSyncResponse
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager
import org.gallarel.android.sdk.internal.database.mapper.ContentMapper
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.Chunk
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sql.store.ThreadSummarySqlHelper
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.StreamEventsManager
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberEventHandler
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput
import org.gallarel.android.sdk.internal.session.sync.ProgressReporter
import org.gallarel.android.sdk.internal.session.sync.SyncResponsePostTreatmentAggregator
import org.gallarel.android.sdk.internal.session.typing.DefaultTypingUsersTracker
import org.gallarel.android.sdk.internal.session.typing.TypingUserProfileResolver
import org.gallarel.android.sdk.internal.util.time.Clock

/**
 * Writes the rooms section of a /sync answer: for each joined, invited and left room its state
 * (current state and members), its timeline in the room's live chunk (a new chunk after a gap),
 * its receipts and typing users, its account data (tags, fully-read marker), then its summary
 * with the server's unread counts.
 */
internal class SqlRoomSyncHandler(
        private val readReceiptHandler: SqlReadReceiptHandler,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
        private val roomMemberEventHandler: SqlRoomMemberEventHandler,
        private val roomChangeMembershipStateDataSource: RoomChangeMembershipStateDataSource,
        private val roomTypingUsersHandler: RoomTypingUsersHandler,
        private val roomFullyReadHandler: RoomFullyReadHandler,
        private val roomTagHandler: RoomTagHandler,
        private val typingUsersTracker: DefaultTypingUsersTracker,
        private val typingUserProfileResolver: TypingUserProfileResolver,
        private val userId: String,
        private val homeServerCapabilitiesService: DefaultHomeServerCapabilitiesService,
        private val threadSummaryHelper: ThreadSummarySqlHelper,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
        private val timelineInput: TimelineInput,
        private val liveEventService: Lazy<StreamEventsManager>,
        private val clock: Clock,
        private val unRequestedForwardManager: UnRequestedForwardManager,
) {

    fun handle(
            stores: SessionStores,
            rooms: RoomsSyncResponse,
            isInitialSync: Boolean,
            aggregator: SyncResponsePostTreatmentAggregator,
            reporter: ProgressReporter?,
    ) {
        // One progress step per room, across all three sections.
        val total = rooms.join.size + rooms.invite.size + rooms.leave.size
        // A room new to the session, a membership that changes or a changed link between spaces
        // and rooms moves rooms in or out of spaces.
        val spacesChanged = rooms.invite.isNotEmpty() || rooms.leave.isNotEmpty() || rooms.join.any { (roomId, roomSync) ->
            stores.room.get_4(roomId)?.membershipStr != Membership.JOIN.name || roomSync.changesSpaceRelations()
        }
        // With no rooms at all, total is 0 and coerceAtLeast turns it into 1. This keeps the
        // tracker's progress / totalProgress from dividing by zero. A weight of 1f gives this task
        // its parent's whole range.
        reporter?.startTask(org.gallarel.android.sdk.api.session.sync.InitialSyncStep.ImportingAccountJoinedRooms, total.coerceAtLeast(1), 1f)
        rooms.join.forEach { (roomId, roomSync) ->
            handleRoom(stores, roomId, roomSync, Membership.JOIN, isInitialSync, aggregator)
            reporter?.reportProgress(1f)
        }
        rooms.invite.forEach { (roomId, invitedRoomSync) ->
            handleInvitedRoom(stores, roomId, invitedRoomSync, aggregator)
            reporter?.reportProgress(1f)
        }
        rooms.leave.forEach { (roomId, roomSync) ->
            handleRoom(stores, roomId, roomSync, Membership.LEAVE, isInitialSync, aggregator)
            reporter?.reportProgress(1f)
        }
        // spacesChanged was computed before the loops. handleRoom writes the new membership, so
        // checking afterwards would find JOIN for every joined room and miss the rooms that were
        // newly joined.
        if (spacesChanged) roomSummaryUpdater.updateFlattenParentIds(stores)
        reporter?.endTask()
    }

    /**
     * Looks through every state section and the timeline. Only events with a state key count,
     * since space links are state events.
     */
    private fun RoomSync.changesSpaceRelations() =
            listOfNotNull(state?.events, stateAfterEvents, stateAfterStable?.events, stateAfterUnstable?.events, timeline?.events)
                    .any { events -> events.any { it.stateKey != null && it.type in SPACE_RELATION_TYPES } }

    private fun handleRoom(
            stores: SessionStores,
            roomId: String,
            roomSync: RoomSync,
            membership: Membership,
            isInitialSync: Boolean,
            aggregator: SyncResponsePostTreatmentAggregator,
    ) {
        val db = stores.database
        // Read before the upsert below overwrites it.
        val previous = stores.room.get_4(roomId)?.membershipStr
        // LEAVE then JOIN counts as a rejoin. INVITE then JOIN is an ordinary join, and a room the
        // session has not seen before (previous null) is not a rejoin.
        if (membership == Membership.JOIN && previous != null && previous != Membership.JOIN.name && previous != Membership.INVITE.name) {
            aggregator.rejoinedRoomIds.add(roomId)
        }
        // Keeps the room's members-load status, and uses "NONE" for a room stored for the first
        // time.
        db.roomQueries.upsert(roomId, membership.name, stores.room.get_4(roomId)?.membersLoadStatusStr ?: "NONE")
        roomChangeMembershipStateDataSource.setMembershipFromSync(roomId, membership)

        // State first (state_after when the server sends it), so that the timeline's senders
        // have their names.
        val stateAfter = roomSync.stateAfterEvents ?: roomSync.stateAfterStable?.events ?: roomSync.stateAfterUnstable?.events
        // Prefers stateAfterEvents, then the stable section, then the unstable one, and falls back
        // to the plain state section only when none of them is present.
        val stateEvents = stateAfter ?: roomSync.state?.events
        // State events without an event id are skipped.
        stateEvents.orEmpty().forEach { event ->
            val eventId = event.eventId ?: return@forEach
            storeEvent(stores, roomId, event)
            storeState(stores, roomId, event, eventId, isInitialSync, aggregator)
        }

        roomSync.timeline?.let { timeline ->
            val events = timeline.events.orEmpty()
            // A limited timeline or an initial sync starts a new live chunk. Otherwise events are
            // appended to the current chunk.
            val chunkId = liveChunk(stores, roomId, timeline.limited || isInitialSync, timeline.prevToken)
            events.forEach { event ->
                val eventId = event.eventId ?: return@forEach
                // An event already in this chunk is skipped, so a repeated answer adds no second
                // timeline row.
                if (db.timelineEventQueries.selectInChunkByEventId(chunkId, eventId).executeAsOneOrNull() != null) return@forEach
                storeEvent(stores, roomId, event)
                stores.eventInsert.insert(eventId, event.type.orEmpty(), if (isInitialSync) EventInsertType.INITIAL_SYNC else EventInsertType.INCREMENTAL_SYNC)
                // State after the timeline already holds the timeline's state changes.
                if (event.stateKey != null && stateAfter == null) {
                    // Without state_after, timeline state is applied in order, so a later event
                    // for the same type and state key replaces an earlier one.
                    storeState(stores, roomId, event, eventId, isInitialSync, aggregator)
                }
                // The member summary stored so far gives the sender's name and avatar for the row.
                // Because state was handled above, members who joined in this same answer are
                // found.
                val sender = event.senderId?.let { stores.roomMember.getByRoomAndUser(roomId, it) }
                // A new local id is read for each insert. An event with no server timestamp takes
                // the clock's current time.
                db.timelineEventQueries.insert(
                        db.timelineEventQueries.nextLocalId().executeAsOne() as Long, eventId, roomId, chunkId,
                        event.originServerTs ?: clock.epochMillis(), null, sender?.displayName, 1L, sender?.avatarUrl,
                        event.senderId?.let { stores.currentStateEvent.getOne(roomId, "m.room.member", it)?.event_id }, 0L
                )
                // Dispatched only after the event's rows are written.
                liveEventService.get().dispatchLiveEventReceived(event, roomId, isInitialSync)
            }
            // The last event that has a timestamp sets the activity time. For example, events with
            // timestamps 10, 20 and none give 20. insertEmptyIfAbsent makes sure the summary row
            // exists before it is updated.
            events.lastOrNull { it.originServerTs != null }?.let {
                db.roomSummaryQueries.insertEmptyIfAbsent(roomId)
                db.roomSummaryQueries.updateLastActivityTime(it.originServerTs, roomId)
            }
        }

        // Only m.receipt and m.typing are acted on. Other ephemeral types are ignored.
        roomSync.ephemeral?.roomSyncEphemeral?.events.orEmpty().forEach { event ->
            when (event.type) {
                "m.receipt" -> readReceiptHandler.handle(stores, roomId, event.content)
                "m.typing" -> roomTypingUsersHandler.handle(roomId, event.content, userId, typingUsersTracker, typingUserProfileResolver)
            }
        }

        // Every room account data event is stored raw, whatever its type. m.tag and m.fully_read
        // also get their own handling. Events without a type are skipped.
        roomSync.accountData?.events.orEmpty().forEach { event ->
            val type = event.type ?: return@forEach
            db.roomAccountDataQueries.upsert(roomId, type, ContentMapper.map(event.content))
            when (type) {
                "m.tag" -> roomTagHandler.handle(stores, roomId, event.content)
                "m.fully_read" -> roomFullyReadHandler.handle(stores, roomId, event.content)
            }
        }

        // Runs last, so the summary sees the membership, state, timeline and account data written
        // above.
        roomSummaryUpdater.update(stores, roomId, membership, roomSync.summary, roomSync.unreadNotifications, roomSync.unreadThreadNotifications)
    }

    private fun handleInvitedRoom(stores: SessionStores, roomId: String, invitedRoomSync: InvitedRoomSync, aggregator: SyncResponsePostTreatmentAggregator) {
        val db = stores.database
        // A room the user knocked on comes with its stripped state too: its own member event tells the two apart.
        val own = invitedRoomSync.inviteState?.events.orEmpty().lastOrNull { it.type == "m.room.member" && it.stateKey == userId }
        // When the user's own member event appears more than once, the last one decides.
        val membership = if (own?.content?.get("membership") == "knock") Membership.KNOCK else Membership.INVITE
        db.roomQueries.upsert(roomId, membership.name, stores.room.get_4(roomId)?.membersLoadStatusStr ?: "NONE")
        roomChangeMembershipStateDataSource.setMembershipFromSync(roomId, membership)
        // Set from the sender of the user's own member event. If there are several, the last one
        // wins.
        var inviterId: String? = null
        invitedRoomSync.inviteState?.events.orEmpty().forEach { event ->
            // Stripped state has no event id: it is keyed by its type and state key.
            val eventId = event.eventId ?: "\$invite:$roomId:${event.type}:${event.stateKey}"
            // For example, an m.room.name event in room !a with state key "" is stored under
            // "$invite:!a:m.room.name:".
            storeEvent(stores, roomId, event.copy(eventId = eventId))
            // Stripped state is handled as if it came from an incremental sync, whatever kind of
            // sync this is.
            storeState(stores, roomId, event, eventId, false, aggregator)
            if (event.type == "m.room.member" && event.stateKey == userId) {
                inviterId = event.senderId
                // Only a literal true for is_direct counts. After the transaction, the aggregator
                // handler adds the room to m.direct under this sender.
                if (event.content?.get("is_direct") == true) event.senderId?.let { aggregator.directChatsToCheck[roomId] = it }
            }
        }
        // The summary gets the inviter, but no counts, since an invite carries none.
        roomSummaryUpdater.update(stores, roomId, membership, inviterId = inviterId)
    }

    /** The room's live chunk; a new one (after [prevToken]) when the timeline has a gap before it. */
    private fun liveChunk(stores: SessionStores, roomId: String, startNew: Boolean, prevToken: String?): Long {
        // When the room has no live chunk yet, a new one is created even if startNew is false.
        val current: Chunk? = stores.chunk.lastForward(roomId)
        if (current != null && !startNew) return current.id
        // Clears the old chunk's last-forward flag before the new chunk is inserted with the flag
        // set.
        current?.let { stores.chunk.getQueries().updateLastForward(0, it.id) }
        return stores.chunk.insert(roomId, prevToken, null, isLastBackward = false, isLastForward = true,
                rootThreadEventId = null, isRootThread = false)
    }

    /** Adds the event's row once: a row already stored under its id stays. */
    private fun storeEvent(stores: SessionStores, roomId: String, event: Event) {
        val eventId = event.eventId ?: return
        if (stores.event.getDbId(roomId, eventId) != null) return
        // Unsigned data is stored as Moshi JSON, and the stored time comes from the clock.
        stores.database.eventQueries.insert(
                eventId, roomId, event.type, ContentMapper.map(event.content), ContentMapper.map(event.prevContent), 0L,
                event.stateKey, event.originServerTs, event.senderId, null, event.unsignedData?.age,
                event.unsignedData?.let { MoshiProvider.providesMoshi().adapter(UnsignedData::class.java).toJson(it) }, event.redacts, null, clock.epochMillis(),
                0L, null, 0L, null, "SYNCED", "NO_NEW_MESSAGE", null, null
        )
    }

    private fun storeState(
            stores: SessionStores,
            roomId: String,
            event: Event,
            eventId: String,
            isInitialSync: Boolean,
            aggregator: SyncResponsePostTreatmentAggregator,
    ) {
        // Events without a state key leave the current state untouched.
        val stateKey = event.stateKey ?: return
        // Keyed by room, type and state key, so a newer event replaces the previous current state
        // for that slot.
        stores.database.currentStateEventQueries.upsert(roomId, event.type, stateKey, eventId, eventId)
        if (event.type == "m.room.member") {
            // The member handler may add user ids or rooms to the aggregator.
            roomMemberEventHandler.handle(stores, roomId, event, isInitialSync, aggregator)
        } else if (event.type in SPACE_RELATION_TYPES) {
            // The !! is safe here, because a null type cannot be in SPACE_RELATION_TYPES.
            roomSummaryUpdater.updateSpaceRelations(stores, roomId, event.type!!)
        }
    }

    /**
     * SPACE_RELATION_TYPES is used both for the spacesChanged check in handle and for the
     * per-event branch in storeState.
     */
    companion object {
        /** The state event types that link spaces and their rooms. */
        @JvmField
        val SPACE_RELATION_TYPES = listOf("m.space.child", "m.space.parent")
    }
}
