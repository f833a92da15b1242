/*
 * Answers power-level and state-event queries for a peeked room from the event list held in
 * room.dataSource.stateEventsFlow, and rejects every write through readOnly(). One-shot getters
 * read the flow's current value. The Flow getters map each emission, so subscribers get recomputed
 * results whenever the data source publishes a new list. All matching by type and state key goes
 * through PeekedRoomDataSource.filterStateEvents. Power levels are rebuilt from the list on each
 * read or emission rather than cached.
 */
package org.gallarel.android.sdk.internal.session.room.peeking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.gallarel.android.sdk.api.query.QueryStateEventValue
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.room.model.GuestAccess
import org.gallarel.android.sdk.api.session.room.model.PowerLevelsContent
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility
import org.gallarel.android.sdk.api.session.room.model.RoomJoinRules
import org.gallarel.android.sdk.api.session.room.model.create.getRoomCreateContentWithSender
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels
import org.gallarel.android.sdk.api.session.room.state.StateService
import org.gallarel.android.sdk.api.util.Optional

// Serves state from the peeked events; every state change fails since the room is read-only.
class PeekedRoomStateService(private val room: PeekedRoom) : StateService {

    /**
     * Takes the first power-levels event and the first create event that match
     * QueryStringValue.IsNull, in list order. For example, a list holding only a create event
     * yields a RoomPowerLevels with null power-level content but with the creator content filled
     * in.
     */
    fun buildRoomPowerLevels(events: List<Event>): RoomPowerLevels {
        val pl = PeekedRoomDataSource.filterStateEvents(events, setOf(EventType.STATE_ROOM_POWER_LEVELS), QueryStringValue.IsNull).firstOrNull()
        val roomCreate = PeekedRoomDataSource.filterStateEvents(events, setOf(EventType.STATE_ROOM_CREATE), QueryStringValue.IsNull).firstOrNull()

        // pl may be null when no power-levels event exists; toModel is then called on a null
        // receiver.
        val plContent = pl?.content
                .toModel<PowerLevelsContent>()
        // Stays null when the list has no matching create event.
        val creatorContent = roomCreate?.getRoomCreateContentWithSender()
        return RoomPowerLevels(
                plContent,
                creatorContent,
        )
    }

    /**
     * Every access refilters the current snapshot, so two reads can differ if the data source
     * publishes in between.
     */
    override val roomPowerLevels: RoomPowerLevels
        get() = buildRoomPowerLevels(room.dataSource.stateEventsFlow.value)

    /**
     * Each get builds a new mapped flow over the same source, and each emitted list is turned into
     * fresh power levels.
     */
    override val roomPowerLevelsFlow: Flow<RoomPowerLevels?>
        get() = room.dataSource
                .stateEventsFlow
                .map {
                    buildRoomPowerLevels(it)
                }

    /**
     * Like every suspend update below, this never returns, so nothing after such a call in a
     * coroutine runs.
     */
    override suspend fun updateTopic(topic: String, topicFormatted: String?, autoMarkdown: Boolean) {
        readOnly()
    }

    override suspend fun updateName(name: String, autoMarkdown: Boolean) {
        readOnly()
    }

    override suspend fun updateCanonicalAlias(alias: String?, altAliases: List<String>?) {
        readOnly()
    }

    override suspend fun updateAvatar(userId: String, newAvatarUrl: String?, force: Boolean) {
        readOnly()
    }

    override suspend fun deleteAvatar() {
        readOnly()
    }

    override suspend fun updateJoinRule(joinRules: RoomJoinRules, guestAccess: GuestAccess, allowedSpaces: List<String>?) {
        readOnly()
    }

    override suspend fun setJoinRuleKnockRestricted(allowedSpaces: ArrayList<String>?) {
        readOnly()
    }

    override suspend fun setJoinRuleRestricted(allowedSpaces: ArrayList<String>?) {
        readOnly()
    }

    override suspend fun setJoinRulePublic() {
        readOnly()
    }

    override suspend fun setJoinRuleKnock() {
        readOnly()
    }

    override suspend fun setJoinRuleInviteOnly() {
        readOnly()
    }

    override suspend fun updateHistoryReadability(readability: RoomHistoryVisibility) {
        readOnly()
    }

    /**
     * Returns only the first match, or null when the current snapshot has none.
     */
    override fun getStateEvent(type: String, stateKey: QueryStateEventValue): Event? {
        val events = room.dataSource.stateEventsFlow.value
        return PeekedRoomDataSource.filterStateEvents(events, setOf(type), stateKey).firstOrNull()
    }

    override fun getStateEventFlow(
            type: String,
            stateKey: QueryStateEventValue
    ): Flow<Optional<Event>> {
        // An empty filter result becomes Optional(null) rather than no emission, so collectors
        // still see that the event is absent.
        return getStateEventsFlow(setOf(type), stateKey)
                .map { Optional(it.firstOrNull()) }
    }

    override fun getStateEvents(
            types: Set<String>,
            stateKey: QueryStateEventValue
    ): List<Event> {
        // Reads the snapshot once; later changes in the data source are not reflected in the
        // returned list.
        return PeekedRoomDataSource.filterStateEvents(room.dataSource.stateEventsFlow.value, types, stateKey)
    }

    override fun getStateEventsFlow(
            types: Set<String>,
            stateKey: QueryStateEventValue
    ): Flow<List<Event>> {
        // Filtering runs again on every emitted list.
        return room.dataSource.stateEventsFlow.map {
            PeekedRoomDataSource.filterStateEvents(it, types, stateKey)
        }
    }

    override suspend fun updateMyRoomAvatar(newAvatarUrl: String?, fileName: String?) {
        readOnly()
    }

    override suspend fun resetMyRoomAvatar(roomDisplayName: String?) {
        readOnly()
    }

    override suspend fun deleteBanner() {
        readOnly()
    }

    override suspend fun updateBanner(newBannerUrl: String?, fileName: String?) {
        readOnly()
    }

    override suspend fun updateMyRoomDisplayName(newDisplayName: String?) {
        readOnly()
    }

    override suspend fun resetMyRoomProfile() {
        readOnly()
    }

    override suspend fun updateMyRoomColorPreference(color: ColorPreference?) {
        readOnly()
    }

    /**
     * The force flag cannot bypass the refusal; it is never read.
     */
    override suspend fun sendStateEvent(eventType: String, stateKey: String?, body: Map<String, Any>?, force: Boolean?) {
        readOnly()
    }

}
