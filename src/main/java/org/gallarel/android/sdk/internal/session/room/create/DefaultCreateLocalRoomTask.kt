/*
 * Builds a room that exists only on this device and stores it as if it had come from a sync.
 * DefaultCreateLocalRoomTask gets a CreateRoomBody from CreateRoomBodyBuilder and passes it to
 * DefaultCreateLocalRoomStateEventsTask, which turns it into an ordered list of state events. The
 * task then writes those events, in one transaction, to the room, event, current state, member and
 * timeline tables, updates the summary and stores the serialized parameters in the local room row.
 * CreateRoomFromLocalRoomTask later reads those parameters back with the same Moshi adapter.
 */
package org.gallarel.android.sdk.internal.session.room.create

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.crypto.CryptoService
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.gallarel.android.sdk.internal.database.mapper.ContentMapper
import org.gallarel.android.sdk.internal.database.model.LocalRoomSummaryEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.awaitDbTransaction
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomMemberEventHandler
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.sync.SyncResponsePostTreatmentAggregator
import org.gallarel.android.sdk.api.session.user.UserService
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import java.util.UUID

/** The state events a room created with [CreateRoomBody] starts with, as the server would make them, sent by the user. */
internal class DefaultCreateLocalRoomStateEventsTask(
        private val userId: String,
        private val userService: UserService,
) {
    /**
     * The events come out in this order: create, the user's join, power levels, join rules,
     * history visibility, guest access, name, topic, the body's initial states, then one invite
     * for each invited user. A private room with a name, no topic, no initial states and one
     * invite gets timestamps now to now+7.
     */
    fun execute(roomId: String, body: CreateRoomBody, now: Long): List<Event> {
        var ts = now
        // The post-increment gives each event the next timestamp, in the order the events are
        // built. Null content values are dropped before the event is built, and a random UUID
        // keeps each local event id distinct.
        fun state(type: String, content: Map<String, Any?>, stateKey: String = "") = Event(type = type, eventId = "\$local.${UUID.randomUUID()}",
                content = content.filterValues { it != null }.mapValues { it.value!! }, originServerTs = ts++, senderId = userId, roomId = roomId,
                stateKey = stateKey)
        // The state key is the member's own user id. When the user service knows no such user, the
        // display name and avatar become null and are dropped. is_direct is set only on invites,
        // and only when the body sets it.
        fun member(id: String, membership: String) = userService.getUser(id).let { user ->
            state(EventType.STATE_ROOM_MEMBER, mapOf("membership" to membership, "displayname" to user?.displayName,
                    "avatar_url" to user?.avatarUrl, "is_direct" to body.isDirect.takeIf { membership == "invite" }), id)
        }
        // With the trusted private preset, each invited user joins the creator at power 100. For
        // example, creator @a inviting [@b] gives users {@a: 100, @b: 100}.
        val trusted = body.preset == CreateRoomPreset.PRESET_TRUSTED_PRIVATE_CHAT
        val admins = listOf(userId) + if (trusted) body.invitedUserIds.orEmpty() else emptyList()
        // A public preset gives a public join rule and no guest access event. The guest access
        // event is still built before takeIf drops it, so it uses up a timestamp, and the name
        // event gets now+6.
        val public = body.preset == CreateRoomPreset.PRESET_PUBLIC_CHAT
        // In the create content, the creator and room version keys come after the caller's
        // creation content, so they win. The power level override is added last, so each of its
        // keys replaces the default key whole; an override "users" map replaces the admins map.
        return listOfNotNull(
                state(EventType.STATE_ROOM_CREATE, body.creationContent.orEmpty() + mapOf("creator" to userId, "room_version" to (body.roomVersion ?: "10"))),
                member(userId, "join"),
                state(EventType.STATE_ROOM_POWER_LEVELS, mapOf("users" to admins.associateWith { 100 }, "users_default" to 0, "events_default" to 0,
                        "state_default" to 50, "ban" to 50, "kick" to 50, "redact" to 50, "invite" to 0) + body.powerLevelContentOverride.orEmpty()),
                state(EventType.STATE_ROOM_JOIN_RULES, mapOf("join_rule" to if (public) "public" else "invite")),
                state(EventType.STATE_ROOM_HISTORY_VISIBILITY, mapOf("history_visibility" to "shared")),
                state(EventType.STATE_ROOM_GUEST_ACCESS, mapOf("guest_access" to "forbidden")).takeIf { !public },
                body.name?.let { state(EventType.STATE_ROOM_NAME, mapOf("name" to it)) },
                body.topic?.let { state(EventType.STATE_ROOM_TOPIC, mapOf("topic" to it)) },
        ) + body.initialStates.orEmpty().map { state(it.type, it.content, it.stateKey ?: "") } +
                body.invitedUserIds.orEmpty().map { member(it, "invite") }
    }
}

/**
 * Creates a room on this device only, with the state it would start with: its members, summary
 * and timeline are stored as a synced room's are, and the creation parameters are kept for when
 * the first message creates it on the server.
 */
internal class DefaultCreateLocalRoomTask(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val roomMemberEventHandler: SqlRoomMemberEventHandler,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
        private val createRoomBodyBuilder: CreateRoomBodyBuilder,
        @Suppress("unused") private val cryptoService: CryptoService,
        private val clock: DefaultClock,
        private val createLocalRoomStateEventsTask: DefaultCreateLocalRoomStateEventsTask,
) : CreateLocalRoomTask {
    /**
     * The body is built and the events made before the transaction opens, so the suspending key
     * download in CreateRoomBodyBuilder runs outside it.
     */
    override suspend fun execute(params: CreateRoomParams): String {
        // Because of the random UUID, two local rooms never share an id.
        val roomId = LOCAL_ROOM_ID_PREFIX + UUID.randomUUID()
        val events = createLocalRoomStateEventsTask.execute(roomId, createRoomBodyBuilder.build(params), clock.epochMillis())
        database.awaitDbTransaction(dispatcher) {
            // The user's membership is recorded as joined in the room row.
            database.roomQueries.upsert(roomId, Membership.JOIN.name, "NONE")
            // The room gets a single chunk, marked last in both directions, because these events
            // are all the room has.
            val chunkId = stores.chunk.insert(roomId, null, null, isLastBackward = true, isLastForward = true, rootThreadEventId = null, isRootThread = false)
            val aggregator = SyncResponsePostTreatmentAggregator()
            events.forEach { event ->
                val eventId = event.eventId!!
                // state() always sets eventId, type and stateKey, so the non-null assertions in
                // this loop hold for these events.
                database.eventQueries.insert(eventId, roomId, event.type, ContentMapper.map(event.content), null, 0L, event.stateKey,
                        event.originServerTs, event.senderId, null, null, null, null, null, clock.epochMillis(), 0L, null, 0L, null,
                        "SYNCED", "NO_NEW_MESSAGE", null, null)
                // Each event here has a state key, so each one becomes the current state for its
                // type and key.
                database.currentStateEventQueries.upsert(roomId, event.type!!, event.stateKey!!, eventId, eventId)
                // The join event passes through the member handler before later events look up
                // their sender. The create event comes first, so neither lookup below finds
                // anything for it, and its sender name, avatar and member event id stay null.
                if (event.type == EventType.STATE_ROOM_MEMBER) roomMemberEventHandler.handle(stores, roomId, event, true, aggregator)
                val sender = stores.roomMember.getByRoomAndUser(roomId, event.senderId!!)
                database.timelineEventQueries.insert(database.timelineEventQueries.nextLocalId().executeAsOne() as Long, eventId, roomId,
                        chunkId, event.originServerTs!!, null, sender?.displayName, 1L, sender?.avatarUrl,
                        stores.currentStateEvent.getOne(roomId, EventType.STATE_ROOM_MEMBER, event.senderId)?.event_id, 0L)
            }
            // The summary is updated after every event is stored, so it reads the complete state.
            roomSummaryUpdater.update(stores, roomId, Membership.JOIN)
            // The summary is the room's own row in room_summary; the local row links none (SessionStores' chunk store reads no summaries).
            stores.chunk.upsert(LocalRoomSummaryEntity(roomId, null, null).also {
                // The replacement room id stays null here. CreateRoomFromLocalRoomTask fills it in
                // once the room exists on the server.
                it.createRoomParamsStr = MoshiProvider.providesMoshi().adapter(CreateRoomParams::class.java).toJson(params)
            })
        }
        return roomId
    }

    /**
     * Ids are this prefix followed by a random UUID.
     */
    companion object {
        /** The ids of rooms that exist only on this device start with this. */
        const val LOCAL_ROOM_ID_PREFIX = "!local."
    }
}
