/*
 * On creation it subscribes to the target event's live timeline entry. Each emission is mapped to
 * a flat list of ReactionInfo, one per stored reaction event. execute writes the result, its
 * progress or its failure into mapReactionKeyToMemberList.
 */
package im.vector.app.features.home.room.detail.timeline.reactions

import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.date.DateFormatKind
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewEvents
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.platform.VectorViewModelAction
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom

/**
 * Lists who reacted to an event, and when: each reaction event of the event's reaction summaries,
 * read again whenever the event's annotations change.
 */
class ViewReactionsViewModel @AssistedInject constructor(
        @Assisted initialState: DisplayReactionsViewState,
        private val session: Session,
        private val dateFormatter: VectorDateFormatter,
) : VectorViewModel<DisplayReactionsViewState, VectorViewModelAction, VectorViewEvents>(initialState) {

    companion object : MavericksViewModelFactory<ViewReactionsViewModel, DisplayReactionsViewState> by hiltMavericksViewModelFactory()

    init {
        observeReactions(initialState.roomId, initialState.eventId)
    }

    private fun observeReactions(roomId: String, eventId: String) {
        // An unknown room leaves the state Uninitialized, so the sheet keeps its loading row.
        val room = session.getRoom(roomId) ?: return
        // A missing event, or one without reaction summaries, yields an empty list, which succeeds
        // with no rows. Order follows the summaries, then each summary's source events: key x with
        // events a and b, and key y with c, give a, b, c.
        room.timelineService().getTimelineEventLive(eventId)
                .map { event ->
                    event.getOrNull()?.annotations?.reactionsSummary.orEmpty().flatMap { summary ->
                        // A reaction event not stored yet (its sync is on the way) is left out until it is.
                        summary.sourceEvents.mapNotNull { room.getTimelineEvent(it) }.map { reaction ->
                            ReactionInfo(
                                    reaction.eventId,
                                    summary.key,
                                    reaction.senderInfo.userId,
                                    reaction.senderInfo.disambiguatedDisplayName,
                                    dateFormatter.format(reaction.root.originServerTs, DateFormatKind.DEFAULT_DATE_AND_TIME)
                            )
                        }
                    }
                }
                .execute { copy(mapReactionKeyToMemberList = it) }
    }
}
