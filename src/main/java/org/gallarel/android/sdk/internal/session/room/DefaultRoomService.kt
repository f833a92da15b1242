/*
 * Serves the session's room operations by passing each call, as is or wrapped in a params object,
 * to one injected task, data source or manager, and returning that result unchanged. Reads go to
 * roomGetter and roomSummaryDataSource. Creating, joining, knocking, leaving, forgetting and alias
 * work go to suspend tasks, and peeking goes to peekedRoomManager. The class keeps no state of its
 * own between calls. No call order is needed, except that stopPeeking undoes startPeeking for the
 * same room id.
 */
package org.gallarel.android.sdk.internal.session.room

import kotlinx.coroutines.CoroutineDispatcher
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.RoomSortOrder
import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.model.WatchedRoomInfo
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult
import org.gallarel.android.sdk.api.session.search.EventAndSender
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.directory.DefaultDeleteRoomAliasTask
import org.gallarel.android.sdk.internal.session.directory.DefaultGetRoomIdByAliasTask
import org.gallarel.android.sdk.internal.session.homeserver.DefaultHomeServerCapabilitiesService
import org.gallarel.android.sdk.internal.session.room.create.CreateLocalRoomTask
import org.gallarel.android.sdk.internal.session.room.create.CreateRoomTask
import org.gallarel.android.sdk.internal.session.room.delete.DefaultDeleteLocalRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.RoomChangeMembershipStateDataSource
import org.gallarel.android.sdk.internal.session.room.membership.joining.DefaultKnockRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.joining.JoinRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultForgetRoomTask
import org.gallarel.android.sdk.internal.session.room.membership.leaving.DefaultLeaveRoomTask
import org.gallarel.android.sdk.internal.session.room.mentions.MentionsFinder
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultPeekRoomTask
import org.gallarel.android.sdk.internal.session.room.peeking.DefaultResolveRoomStateTask
import org.gallarel.android.sdk.internal.session.room.peeking.PeekedRoomManager
import org.gallarel.android.sdk.internal.session.room.read.DefaultMarkAllRoomsReadTask
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoEventFactory
import org.gallarel.android.sdk.internal.session.room.summary.DefaultSyncWatchedRoomSummariesTask
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource
import org.gallarel.android.sdk.internal.session.room.summary.SyncWatchedRoomSummariesTask
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.timeline.FetchInvitedRoomPreviewTask
import org.gallarel.android.sdk.internal.session.sync.DefaultSyncRemovedRoomsTask
import org.gallarel.android.sdk.internal.session.sync.sliding.SlidingSyncRoomSubscriptions
import org.gallarel.android.sdk.internal.session.user.accountdata.DefaultUpdateBreadcrumbsTask

/** The session's rooms: reading them and their summaries, and creating, joining, leaving, forgetting and peeking at rooms. */
internal class DefaultRoomService(
        private val database: SessionSqlDatabaseImpl,
        private val sessionDbDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        private val createRoomTask: CreateRoomTask,
        private val createLocalRoomTask: CreateLocalRoomTask,
        private val deleteLocalRoomTask: DefaultDeleteLocalRoomTask,
        private val joinRoomTask: JoinRoomTask,
        private val knockRoomTask: DefaultKnockRoomTask,
        private val markAllRoomsReadTask: DefaultMarkAllRoomsReadTask,
        private val updateBreadcrumbsTask: DefaultUpdateBreadcrumbsTask,
        private val roomIdByAliasTask: DefaultGetRoomIdByAliasTask,
        private val deleteRoomAliasTask: DefaultDeleteRoomAliasTask,
        private val resolveRoomStateTask: DefaultResolveRoomStateTask,
        private val peekRoomTask: DefaultPeekRoomTask,
        private val peekedRoomManager: PeekedRoomManager,
        private val syncRemovedRoomsTask: DefaultSyncRemovedRoomsTask,
        private val fetchInvitedRoomPreviewTask: FetchInvitedRoomPreviewTask,
        private val syncWatchedRoomSummariesTask: DefaultSyncWatchedRoomSummariesTask,
        private val roomGetter: DefaultRoomGetter,
        private val roomSummaryDataSource: RoomSummaryDataSource,
        private val roomChangeMembershipStateDataSource: RoomChangeMembershipStateDataSource,
        private val leaveRoomTask: DefaultLeaveRoomTask,
        private val forgetRoomTask: DefaultForgetRoomTask,
        private val homeServerCapabilitiesService: DefaultHomeServerCapabilitiesService,
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
        private val slidingSyncRoomSubscriptions: SlidingSyncRoomSubscriptions,
        private val localEchoEventFactory: LocalEchoEventFactory,
        private val mentionsFinder: MentionsFinder,
) : RoomService {
    // Returns null when roomGetter has no room for the id; this method adds no lookup or fallback
    // of its own.
    override fun getRoom(roomId: String): Room? = roomGetter.getRoom(roomId)

    // Accepts either a room id or an alias; telling them apart and resolving an alias is left to
    // roomSummaryDataSource.
    override fun getRoomSummary(roomIdOrAlias: String): RoomSummary? = roomSummaryDataSource.getRoomSummary(roomIdOrAlias)

    // Returns a plain List of the summaries matching queryParams, ordered by sortOrder, from a
    // single call; getRoomSummariesFlow below is the variant for observing.
    override fun getRoomSummaries(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder): List<RoomSummary> =
            roomSummaryDataSource.getRoomSummaries(queryParams, sortOrder)

    // The return type is inferred from roomSummaryDataSource.getRoomSummariesFlow, so changing
    // that method's type also changes this public override.
    override fun getRoomSummariesFlow(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder) =
            roomSummaryDataSource.getRoomSummariesFlow(queryParams, sortOrder)

    // Differs from startPeeking: it only returns the PeekResult of peekRoomTask and never touches
    // peekedRoomManager.
    override suspend fun peekRoom(roomIdOrAlias: String): PeekResult = peekRoomTask.execute(roomIdOrAlias)

    // The String that createRoomTask returns is passed straight back, and anything the task throws
    // reaches the caller.
    override suspend fun createRoom(createRoomParams: CreateRoomParams): String = createRoomTask.execute(createRoomParams)

    // Has no override, so it is reachable only through DefaultRoomService, not through a
    // RoomService reference.
    suspend fun createLocalRoom(createRoomParams: CreateRoomParams): String = createLocalRoomTask.execute(createRoomParams)

    // The return type is inferred from deleteLocalRoomTask.execute.
    suspend fun deleteLocalRoom(roomId: String) = deleteLocalRoomTask.execute(roomId)

    // The three arguments travel in one JoinRoomTask.Params in the order roomIdOrAlias, reason,
    // viaServers, and the task's String result is returned.
    override suspend fun joinRoom(roomIdOrAlias: String, reason: String?, viaServers: List<String>): String =
            joinRoomTask.execute(JoinRoomTask.Params(roomIdOrAlias, reason, viaServers))

    // Unlike joinRoom, the arguments go to knockRoomTask one by one, with no params object.
    override suspend fun knock(roomIdOrAlias: String, reason: String?, viaServers: List<String>) =
            knockRoomTask.execute(roomIdOrAlias, reason, viaServers)

    // A null reason is handed on unchanged to leaveRoomTask.
    override suspend fun leaveRoom(roomId: String, reason: String?) = leaveRoomTask.execute(roomId, reason)

    // Like every member here without override, it can only be called on the concrete class.
    suspend fun forgetRoom(roomId: String) = forgetRoomTask.execute(roomId)

    // The whole roomIds list goes to markAllRoomsReadTask in one call; an empty list is passed on
    // as is.
    suspend fun markAllAsRead(roomIds: List<String>) = markAllRoomsReadTask.execute(roomIds)

    /** A room the user has opened goes first in the breadcrumbs. */
    override suspend fun onRoomDisplayed(roomId: String) = updateBreadcrumbsTask.execute(roomId)

    // A null answer from roomIdByAliasTask is passed through to the caller.
    suspend fun getRoomIdByAlias(roomAlias: String): String? = roomIdByAliasTask.execute(roomAlias)

    // Takes an alias, not a room id.
    suspend fun deleteRoomAlias(roomAlias: String) = deleteRoomAliasTask.execute(roomAlias)

    // The list of Event comes straight from resolveRoomStateTask on each call; nothing is cached
    // here.
    suspend fun getRoomState(roomId: String): List<Event> = resolveRoomStateTask.execute(roomId)

    // Takes only a room id; the result type is whatever fetchInvitedRoomPreviewTask.execute
    // returns.
    suspend fun fetchInvitedRoomPreview(roomId: String) = fetchInvitedRoomPreviewTask.execute(roomId)

    /** The HTML that the markdown of [text] renders to, or null when it has none. */
    fun computeFormattedHtml(text: CharSequence): String? = localEchoEventFactory.computeFormattedHtml(text)

    /** Keeps the summaries of exactly the [rooms] the user watches. */
    suspend fun syncWatchedRoomSummaries(rooms: List<WatchedRoomInfo>) =
            syncWatchedRoomSummariesTask.execute(SyncWatchedRoomSummariesTask.Params(ArrayList(rooms)))

    /** Looks into a room without joining it; [getRoom] then answers for it until [stopPeeking]. */
    suspend fun startPeeking(roomId: String): Room = peekedRoomManager.peek(roomId)

    // Unlike startPeeking, this is not suspend, so it runs directly on the caller's thread.
    fun stopPeeking(roomId: String) = peekedRoomManager.stop(roomId)

    /** The newest messages that mention the user (or a keyword of theirs, with [includeKeywords]), leaving out direct rooms when [excludeDms]. */
    suspend fun getMentions(limit: Int, excludeDms: Boolean, includeKeywords: Boolean = false): List<EventAndSender> =
            mentionsFinder.findMentions(limit, excludeDms, includeKeywords)
}
