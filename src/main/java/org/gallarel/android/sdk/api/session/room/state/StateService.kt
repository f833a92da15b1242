/*
 * Declares a room's state operations. It reads state events either once or as flows, reads power
 * levels, and offers suspending calls that change room settings or the user's own profile in the
 * room. roomPowerLevels is a non-null current value, while roomPowerLevelsFlow may emit null.
 */
package org.gallarel.android.sdk.api.session.room.state

import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.query.QueryStateEventValue
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.room.model.GuestAccess
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility
import org.gallarel.android.sdk.api.session.room.model.RoomJoinRules
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels
import org.gallarel.android.sdk.api.util.Optional

/** A room's state: read its state events and power levels, and change its settings and the user's profile in it. */
interface StateService {
    val roomPowerLevels: RoomPowerLevels
    val roomPowerLevelsFlow: Flow<RoomPowerLevels?>

    suspend fun updateTopic(topic: String, topicFormatted: String?, autoMarkdown: Boolean)
    suspend fun updateName(name: String, autoMarkdown: Boolean)
    suspend fun updateCanonicalAlias(alias: String?, altAliases: List<String>?)
    suspend fun updateAvatar(userId: String, newAvatarUrl: String?, force: Boolean)
    suspend fun deleteAvatar()
    /**
     * Sets the join rule and guest access in one call; allowedSpaces may be null.
     */
    suspend fun updateJoinRule(joinRules: RoomJoinRules, guestAccess: GuestAccess, allowedSpaces: List<String>?)
    suspend fun setJoinRuleKnockRestricted(allowedSpaces: ArrayList<String>?)
    suspend fun setJoinRuleRestricted(allowedSpaces: ArrayList<String>?)
    suspend fun setJoinRulePublic()
    suspend fun setJoinRuleKnock()
    suspend fun setJoinRuleInviteOnly()
    suspend fun updateHistoryReadability(readability: RoomHistoryVisibility)

    /**
     * The one-shot reads return a snapshot: getStateEvent may return null. The single-event flow
     * instead wraps each value in Optional, so its elements are never null.
     */
    fun getStateEvent(type: String, stateKey: QueryStateEventValue): Event?
    fun getStateEventFlow(type: String, stateKey: QueryStateEventValue): Flow<Optional<Event>>
    fun getStateEvents(types: Set<String>, stateKey: QueryStateEventValue): List<Event>
    fun getStateEventsFlow(types: Set<String>, stateKey: QueryStateEventValue): Flow<List<Event>>

    suspend fun updateMyRoomAvatar(newAvatarUrl: String?, fileName: String?)
    suspend fun resetMyRoomAvatar(roomDisplayName: String?)
    suspend fun deleteBanner()
    suspend fun updateBanner(newBannerUrl: String?, fileName: String?)
    suspend fun updateMyRoomDisplayName(newDisplayName: String?)
    suspend fun resetMyRoomProfile()
    suspend fun updateMyRoomColorPreference(color: ColorPreference?)
    /**
     * Sends a state event of eventType; stateKey, body and force may each be null.
     */
    suspend fun sendStateEvent(eventType: String, stateKey: String?, body: Map<String, Any>?, force: Boolean?)
}
