package org.gallarel.android.sdk.internal.session.room

import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsParams
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsResponse
import org.gallarel.android.sdk.internal.network.NetworkConstants
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomAPI
import org.gallarel.android.sdk.internal.session.room.membership.RoomMembersResponse
import org.gallarel.android.sdk.internal.session.room.membership.admin.UserIdAndReason
import org.gallarel.android.sdk.internal.session.room.peeking.RoomInitialSyncResponse
import org.gallarel.android.sdk.internal.session.room.membership.threepid.ThreePidInviteBody
import org.gallarel.android.sdk.internal.session.room.relation.RelationsResponse
import org.gallarel.android.sdk.internal.session.room.send.SendResponse
import org.gallarel.android.sdk.internal.session.room.timeline.EventContextResponse
import org.gallarel.android.sdk.internal.session.room.timeline.PaginationResponse
import org.gallarel.android.sdk.internal.session.room.timeline.TimestampToEventResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The homeserver's endpoints for rooms: state, messages, membership, receipts, typing; each method is one endpoint a task of the SDK calls. */
interface RoomAPI : CreateRoomAPI {
    /** A page of the room's history from [from] in direction [dir] ("b" or "f"). */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/messages")
    suspend fun getRoomMessagesFrom(
            @Path("roomId") roomId: String,
            @Query("from") from: String?,
            @Query("dir") dir: String,
            @Query("limit") limit: Int?,
            @Query("filter") filter: String?
    ): PaginationResponse

    /** The same history endpoint, read with a sender filter. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/messages")
    suspend fun getUserEvents(
            @Path("roomId") roomId: String,
            @Query("from") from: String,
            @Query("dir") dir: String,
            @Query("filter") filter: String?
    ): PaginationResponse

    /** The event [eventId] with up to [limit] events around it and the tokens at both ends. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/context/{eventId}")
    suspend fun getContextOfEvent(
            @Path("roomId") roomId: String,
            @Path("eventId") eventId: String,
            @Query("limit") limit: Int,
            @Query("filter") filter: String? = null
    ): EventContextResponse

    /** The event [eventId] alone, with its tokens: an anchor to page from. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/context/{eventId}")
    suspend fun getContext(
            @Path("roomId") roomId: String,
            @Path("eventId") eventId: String,
            @Query("limit") limit: Int = 0
    ): EventContextResponse

    /** The event nearest to [ts] in direction [dir] ("b" or "f"): where a jump to a date lands. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V1 + "rooms/{roomId}/timestamp_to_event")
    suspend fun getEventByTimestamp(
            @Path("roomId") roomId: String,
            @Query("ts") ts: Long,
            @Query("dir") dir: String
    ): TimestampToEventResponse

    /** One event of the room. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/event/{eventId}")
    suspend fun getEvent(
            @Path("roomId") roomId: String,
            @Path("eventId") eventId: String
    ): Event

    /** Sends a message event; the transaction id makes a repeated send a no-op. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/send/{eventType}/{txId}")
    suspend fun send(
            @Path("txId") txId: String,
            @Path("roomId") roomId: String,
            @Path("eventType") eventType: String,
            @Body content: Content?
    ): SendResponse

    /** Redacts [eventId]; the body holds the reason and, optionally, the relation types to redact with it. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/redact/{eventId}/{txnId}")
    suspend fun redactEvent(
            @Path("txnId") txId: String,
            @Path("roomId") roomId: String,
            @Path("eventId") eventId: String,
            @Body body: Map<String, @JvmSuppressWildcards Any>
    ): SendResponse

    /** Sends a state event under [stateKey]. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/state/{state_event_type}/{state_key}")
    suspend fun sendStateEvent(
            @Path("roomId") roomId: String,
            @Path("state_event_type") stateEventType: String,
            @Path(value = "state_key", encoded = false) stateKey: String,
            @Body params: Content
    ): SendResponse

    /** The current content of one state event. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/state/{state_event_type}/{state_key}")
    suspend fun getStateEvent(
            @Path("roomId") roomId: String,
            @Path("state_event_type") stateEventType: String,
            @Path(value = "state_key", encoded = false) stateKey: String
    ): Content

    /** The room's member events as of the sync token [syncToken]. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/members")
    suspend fun getMembers(
            @Path("roomId") roomId: String,
            @Query("at") syncToken: String?
    ): RoomMembersResponse

    /** The events relating to [eventId] with [relationType], optionally of [eventType]. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V1 + "rooms/{roomId}/relations/{eventId}/{relationType}/{eventType}")
    suspend fun getRelations(
            @Path("roomId") roomId: String,
            @Path("eventId") eventId: String,
            @Path("relationType") relationType: String,
            @Path("eventType") eventType: String,
            @Query("from") from: String? = null,
            @Query("limit") limit: Int? = null
    ): RelationsResponse

    /** The events relating to [eventId] with [relationType], of any type. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V1 + "rooms/{roomId}/relations/{eventId}/{relationType}")
    suspend fun getRelationsWithType(
            @Path("roomId") roomId: String,
            @Path("eventId") eventId: String,
            @Path("relationType") relationType: String,
            @Query("from") from: String? = null,
            @Query("limit") limit: Int? = null
    ): RelationsResponse

    /** Sends a receipt of [receiptType] for [eventId]. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/receipt/{receiptType}/{eventId}")
    suspend fun sendReceipt(
            @Path("roomId") roomId: String,
            @Path("receiptType") receiptType: String,
            @Path("eventId") eventId: String,
            @Body body: Map<String, String> = emptyMap()
    )

    /** Moves the fully-read marker and the read receipts in one call. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/read_markers")
    suspend fun sendReadMarker(
            @Path("roomId") roomId: String,
            @Body markers: Map<String, String>
    )

    /** Says whether [userId] is typing, for [timeout] ms at most. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/typing/{userId}")
    suspend fun sendTypingState(
            @Path("roomId") roomId: String,
            @Path("userId") userId: String,
            @Body body: Map<String, @JvmSuppressWildcards Any>
    )

    /** Reports an event to the server's administrators. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/report/{eventId}")
    suspend fun reportContent(
            @Path("roomId") roomId: String,
            @Path("eventId") eventId: String,
            @Body body: Map<String, @JvmSuppressWildcards Any>
    )

    /** Bans [UserIdAndReason.userId] from the room. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/ban")
    suspend fun ban(@Path("roomId") roomId: String, @Body body: UserIdAndReason)

    /** Lifts the ban of [UserIdAndReason.userId]. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/unban")
    suspend fun unban(@Path("roomId") roomId: String, @Body body: UserIdAndReason)

    /** Removes [UserIdAndReason.userId] from the room, or takes back their invite. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/kick")
    suspend fun kick(@Path("roomId") roomId: String, @Body body: UserIdAndReason)

    /** Invites [UserIdAndReason.userId] into the room. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/invite")
    suspend fun invite(@Path("roomId") roomId: String, @Body body: UserIdAndReason)

    /** Invites an email address or a phone number, which the homeserver looks up on the identity server named in [body]. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/invite")
    suspend fun invite3pid(@Path("roomId") roomId: String, @Body body: ThreePidInviteBody)

    /** Puts the tag [tag] on the user's room, with its [body] ({"order": n}). */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_R0 + "user/{userId}/rooms/{roomId}/tags/{tag}")
    suspend fun putTag(
            @Path("userId") userId: String,
            @Path("roomId") roomId: String,
            @Path("tag") tag: String,
            @Body body: Map<String, @JvmSuppressWildcards Any?>
    )

    /** Takes the tag [tag] off the user's room. */
    @DELETE(NetworkConstants.URI_API_PREFIX_PATH_R0 + "user/{userId}/rooms/{roomId}/tags/{tag}")
    suspend fun deleteTag(
            @Path("userId") userId: String,
            @Path("roomId") roomId: String,
            @Path("tag") tag: String
    )

    /** Sets the user's account data of [type] in the room. */
    @PUT(NetworkConstants.URI_API_PREFIX_PATH_R0 + "user/{userId}/rooms/{roomId}/account_data/{type}")
    suspend fun setRoomAccountData(
            @Path("userId") userId: String,
            @Path("roomId") roomId: String,
            @Path("type") type: String,
            @Body content: Map<String, @JvmSuppressWildcards Any?>
    )

    /** The aliases of the room that its homeserver knows locally. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/aliases")
    suspend fun getAliases(@Path("roomId") roomId: String): Map<String, @JvmSuppressWildcards Any>

    /** Reports the whole room to the server's administrators. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/report")
    suspend fun reportRoom(
            @Path("roomId") roomId: String,
            @Body body: Map<String, @JvmSuppressWildcards Any>
    )

    /** Replaces the room by a new one of [body]'s "new_version"; answers {"replacement_room": id}. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/upgrade")
    suspend fun upgradeRoom(
            @Path("roomId") roomId: String,
            @Body body: Map<String, String>
    ): Map<String, @JvmSuppressWildcards Any>

    /** Joins the room [roomIdOrAlias], asking the [viaServers] when this server does not know it; gives the room id. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "join/{roomIdOrAlias}")
    suspend fun join(
            @Path("roomIdOrAlias") roomIdOrAlias: String,
            @Query("server_name") viaServers: List<String>,
            @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): Map<String, @JvmSuppressWildcards Any?>

    /** Asks to be let into the room [roomIdOrAlias]. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "knock/{roomIdOrAlias}")
    suspend fun knock(
            @Path("roomIdOrAlias") roomIdOrAlias: String,
            @Query("server_name") viaServers: List<String>,
            @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): Map<String, @JvmSuppressWildcards Any?>

    /** Leaves the room, or declines its invite. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/leave")
    suspend fun leave(@Path("roomId") roomId: String, @Body params: Map<String, @JvmSuppressWildcards Any?>)

    /** Drops a room the user has left from their history. */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/forget")
    suspend fun forget(@Path("roomId") roomId: String, @Body params: Map<String, @JvmSuppressWildcards Any?>)

    /** The room's current state events. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/state")
    suspend fun getRoomState(@Path("roomId") roomId: String): List<Event>

    /** What the server shows of a room to someone who may not be in it: name, topic, avatar, member count. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_V1 + "room_summary/{roomIdOrAlias}")
    suspend fun getRoomSummary(@Path("roomIdOrAlias") roomIdOrAlias: String): Map<String, @JvmSuppressWildcards Any?>

    /** One page of the public rooms of [server] (null: the user's own server). */
    @POST(NetworkConstants.URI_API_PREFIX_PATH_V3 + "publicRooms")
    suspend fun publicRooms(@Query("server") server: String?, @Body params: PublicRoomsParams): PublicRoomsResponse

    /** A room's recent history and state at once, for a member or someone peeking at a world-readable room. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "rooms/{roomId}/initialSync")
    suspend fun roomInitialSync(@Path("roomId") roomId: String, @Query("limit") limit: Int?): RoomInitialSyncResponse

    /** The events of a peeked room after [from], waiting up to [timeout] ms for some. */
    @GET(NetworkConstants.URI_API_PREFIX_PATH_R0 + "events")
    suspend fun peekEvents(@Query("room_id") roomId: String, @Query("from") from: String?, @Query("timeout") timeout: Long?): PaginationResponse
}
