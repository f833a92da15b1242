/*
 * Follows a room's summary and its join rule state event into state, and applies a chosen join
 * rule, posting the outcome as a Result view event.
 */
package im.vector.app.features.roomprofile.settings.joinrule.advanced

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roomprofile.roomSummaryUpdates
import im.vector.app.features.settings.VectorPreferences
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.RoomJoinRules

/**
 * The room's join rule and its change; the restricted rule's choice of spaces is not offered.
 * Each change sent tells the view how it went.
 */
class RoomJoinRuleChooseRestrictedViewModel @AssistedInject constructor(
        @Assisted initialState: RoomJoinRuleChooseRestrictedState,
        private val session: Session,
        @Suppress("unused") private val vectorPreferences: VectorPreferences,
        @Suppress("unused") private val stringProvider: StringProvider,
) : VectorViewModel<RoomJoinRuleChooseRestrictedState, RoomJoinRules, Result<Unit>>(initialState) {

    companion object : MavericksViewModelFactory<RoomJoinRuleChooseRestrictedViewModel, RoomJoinRuleChooseRestrictedState> by hiltMavericksViewModelFactory()

    /**
     * Null when the session has no such room; in that case no join rule is ever read and every
     * change fails.
     */
    private val room = session.getRoom(initialState.roomId)

    /**
     * Both flows run for the view model's lifetime; a join_rule value that matches no
     * RoomJoinRules entry, or an absent event or content, sets joinRule to null.
     */
    init {
        /**
         * Each summary update replaces the state's summary with a Success.
         */
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
        (room?.stateService()?.getStateEventFlow(EventType.STATE_ROOM_JOIN_RULES, QueryStringValue.IsNull) ?: emptyFlow()).setOnEach { event ->
            copy(joinRule = RoomJoinRules.entries.firstOrNull { it.value == event.getOrNull()?.content?.get("join_rule") })
        }
    }

    /** Sets the room's join rule to [action]. */
    override fun handle(action: RoomJoinRules) {
        viewModelScope.launch {
            // runCatching turns any throw, including the NullPointerException from a missing room,
            // into a failure that the fragment shows as a toast; success carries Unit.
            _viewEvents.post(runCatching {
                val state = room!!.stateService()
                // Only PUBLIC and KNOCK have their own setter; INVITE and every other rule fall
                // through to invite-only.
                when (action) {
                    RoomJoinRules.PUBLIC -> state.setJoinRulePublic()
                    RoomJoinRules.KNOCK -> state.setJoinRuleKnock()
                    else -> state.setJoinRuleInviteOnly()
                }
            })
        }
    }
}
