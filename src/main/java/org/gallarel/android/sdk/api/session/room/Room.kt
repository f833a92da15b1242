package org.gallarel.android.sdk.api.session.room

import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.api.session.room.accountdata.RoomAccountDataService
import org.gallarel.android.sdk.api.session.room.crypto.RoomCryptoService
import org.gallarel.android.sdk.api.session.room.draft.DraftService
import org.gallarel.android.sdk.api.session.room.members.MembershipService
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.notification.RoomPushRuleService
import org.gallarel.android.sdk.api.session.room.relation.RelationService
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.gallarel.android.sdk.api.session.room.state.StateService
import org.gallarel.android.sdk.api.session.room.tags.TagsService
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.session.room.timeline.TimelineService

/** One room of the session. */
interface Room {
    val roomId: String

    /** The room's summary, or null while the session has none for it. */
    fun roomSummary(): RoomSummary?

    /** The room's summary, emitted again whenever it changes. */
    fun roomSummaryFlow(): Flow<Optional<RoomSummary>>

    /** The stored event of the room, or null when the session has none. */
    fun getTimelineEvent(eventId: String): TimelineEvent?

    fun membershipService(): MembershipService

    fun timelineService(): TimelineService

    fun sendService(): SendService

    fun stateService(): StateService

    fun relationService(): RelationService

    fun draftService(): DraftService

    fun tagsService(): TagsService

    fun roomAccountDataService(): RoomAccountDataService

    fun roomPushRuleService(): RoomPushRuleService

    fun roomCryptoService(): RoomCryptoService

    fun uploadsService(): org.gallarel.android.sdk.api.session.room.uploads.UploadsService

    fun roomVersionService(): org.gallarel.android.sdk.api.session.room.version.RoomVersionService
}
