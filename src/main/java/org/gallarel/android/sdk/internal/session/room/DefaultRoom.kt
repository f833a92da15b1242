/*
 * Puts together one room for the app: its summary and the per-room services it was built with. The
 * summary is not held here; each roomSummary or roomSummaryFlow call goes to the session's
 * RoomSummaryDataSource with this roomId. The service getters hand out the instances given to the
 * constructor, so any state a service keeps is shared by all callers of this room for its whole
 * life.
 */
package org.gallarel.android.sdk.internal.session.room

import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.gallarel.android.sdk.api.session.room.threads.ThreadsService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineService
import org.gallarel.android.sdk.api.session.room.typing.TypingService
import org.gallarel.android.sdk.internal.session.permalinks.ViaParameterFinder
import org.gallarel.android.sdk.internal.session.room.accountdata.DefaultRoomAccountDataService
import org.gallarel.android.sdk.internal.session.room.alias.DefaultAliasService
import org.gallarel.android.sdk.internal.session.room.call.DefaultRoomCallService
import org.gallarel.android.sdk.internal.session.room.crypto.DefaultRoomCryptoService
import org.gallarel.android.sdk.internal.session.room.draft.DefaultDraftService
import org.gallarel.android.sdk.internal.session.room.location.DefaultLocationSharingService
import org.gallarel.android.sdk.internal.session.room.membership.DefaultMembershipService
import org.gallarel.android.sdk.api.session.room.notification.RoomPushRuleService
import org.gallarel.android.sdk.internal.session.room.notification.DefaultRoomPushRuleService
import org.gallarel.android.sdk.internal.session.room.poll.DefaultPollHistoryService
import org.gallarel.android.sdk.internal.session.room.read.DefaultReadService
import org.gallarel.android.sdk.internal.session.room.relation.DefaultRelationService
import org.gallarel.android.sdk.internal.session.room.reporting.DefaultReportingService
import org.gallarel.android.sdk.internal.session.room.state.DefaultStateService
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryDataSource
import org.gallarel.android.sdk.internal.session.room.tags.DefaultTagsService
import org.gallarel.android.sdk.internal.session.room.threads.local.DefaultThreadsLocalService
import org.gallarel.android.sdk.internal.session.room.uploads.DefaultUploadsService
import org.gallarel.android.sdk.internal.session.room.version.DefaultRoomVersionService

/**
 * A room of the session: the per-room services that DefaultRoomGetter built for its id, and its
 * summary as the session stores have it.
 */
internal class DefaultRoom(
        override val roomId: String,
        private val roomSummaryDataSource: RoomSummaryDataSource,
        private val roomCryptoService: DefaultRoomCryptoService,
        private val timelineService: TimelineService,
        threadsService: ThreadsService,
        threadsLocalService: DefaultThreadsLocalService,
        private val sendService: SendService,
        private val draftService: DefaultDraftService,
        private val stateService: DefaultStateService,
        private val uploadsService: DefaultUploadsService,
        reportingService: DefaultReportingService,
        roomCallService: DefaultRoomCallService,
        private val readService: DefaultReadService,
        typingService: TypingService,
        aliasService: DefaultAliasService,
        private val tagsService: DefaultTagsService,
        private val relationService: DefaultRelationService,
        private val membershipService: DefaultMembershipService,
        private val roomPushRuleService: DefaultRoomPushRuleService,
        private val roomAccountDataService: DefaultRoomAccountDataService,
        private val roomVersionService: DefaultRoomVersionService,
        viaParameterFinder: ViaParameterFinder,
        private val locationSharingService: DefaultLocationSharingService,
        pollHistoryService: DefaultPollHistoryService,
        coroutineDispatchers: MatrixCoroutineDispatchers,
) : Room {

    /**
     * Null when the data source has no summary for roomId.
     */
    override fun roomSummary(): RoomSummary? = roomSummaryDataSource.getRoomSummary(roomId)

    /**
     * Each call asks the data source for a new flow for this roomId. Nothing is shared between
     * calls here.
     */
    override fun roomSummaryFlow() = roomSummaryDataSource.getRoomSummaryFlow(roomId)

    /**
     * Only the event id is passed on, so the timeline service this room was built with decides
     * where the lookup happens. The result is null when that service finds no event.
     */
    override fun getTimelineEvent(eventId: String): TimelineEvent? = timelineService.getTimelineEvent(eventId)

    /**
     * Returns the concrete DefaultRoomCryptoService, so Kotlin callers holding a DefaultRoom see
     * its own members.
     */
    override fun roomCryptoService(): DefaultRoomCryptoService = roomCryptoService

    /**
     * Like every getter here, returns the instance passed in at construction. Nothing is built or
     * looked up on call.
     */
    override fun timelineService(): TimelineService = timelineService

    override fun sendService(): SendService = sendService

    /**
     * Not part of Room, so it can be reached only through a reference typed as DefaultRoom.
     */
    fun locationSharingService() = locationSharingService

    override fun draftService(): DefaultDraftService = draftService

    override fun stateService(): DefaultStateService = stateService

    override fun tagsService(): DefaultTagsService = tagsService

    override fun uploadsService(): DefaultUploadsService = uploadsService

    override fun relationService(): DefaultRelationService = relationService

    /**
     * Also outside Room: code that holds only a Room cannot reach the read service through it.
     */
    fun readService(): DefaultReadService = readService

    override fun membershipService(): DefaultMembershipService = membershipService

    override fun roomAccountDataService(): DefaultRoomAccountDataService = roomAccountDataService

    /**
     * Unlike most getters here, it is typed as the RoomPushRuleService interface rather than the
     * class the field holds. Even a caller with a DefaultRoom sees only the interface's members.
     */
    override fun roomPushRuleService(): RoomPushRuleService = roomPushRuleService

    override fun roomVersionService(): DefaultRoomVersionService = roomVersionService
}
