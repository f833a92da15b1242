/*
 * Serves one room's state. Reads come from the state event store by type and state key, as values
 * or as flows. Each write builds the content map for its change and passes it to sendStateEvent,
 * which skips content the room already holds unless forced, then hands it to the send state task.
 * Pictures given by a non-mxc address are uploaded first to get an mxc address. Changes to the
 * user's own room profile resend their member event, starting from its stored content.
 */
package org.gallarel.android.sdk.internal.session.room.state

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.query.QueryStateEventValue
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.api.session.room.model.GuestAccess
import org.gallarel.android.sdk.api.session.room.model.RoomHistoryVisibility
import org.gallarel.android.sdk.api.session.room.model.RoomJoinRules
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels
import org.gallarel.android.sdk.api.session.room.state.StateService
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.internal.session.DefaultFileService
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.room.powerlevels.getRoomPowerLevels
import org.gallarel.android.sdk.internal.session.room.powerlevels.getRoomPowerLevelsFlow

/**
 * The state of one room, built by DefaultRoomGetter with the room id first: reads the stored
 * state, sends changes. A picture given by a local address is uploaded first. The user's own
 * name, avatar and colour in the room live in their member event.
 */
internal class DefaultStateService(
        private val roomId: String,
        private val userId: String,
        private val stateEventDataSource: StateEventDataSource,
        private val sendStateTask: DefaultSendStateTask,
        private val fileUploader: FileUploader,
        @Suppress("unused") private val fileService: DefaultFileService,
        @Suppress("unused") private val coroutineDispatchers: MatrixCoroutineDispatchers,
) : StateService {

    override val roomPowerLevels: RoomPowerLevels
        get() = stateEventDataSource.getRoomPowerLevels(roomId)

    override val roomPowerLevelsFlow: Flow<RoomPowerLevels?>
        get() = stateEventDataSource.getRoomPowerLevelsFlow(roomId)

    /** Unless [force], a content the room's state already has is not sent again. */
    override suspend fun sendStateEvent(eventType: String, stateKey: String?, body: Map<String, Any>?, force: Boolean?) {
        // A null state key becomes the empty key used by room-wide state. A null body becomes
        // empty content, so updateAvatar with a null url sends {}.
        val key = stateKey.orEmpty()
        val content = body.orEmpty()
        // Example: updateName("Team") when the stored name event holds {"name":"Team"} sends
        // nothing. A missing event compares as an empty map, so deleteAvatar in a room with no
        // avatar event sends nothing either.
        if (force != true && stateEventDataSource.getStateEvent(roomId, eventType, key)?.content.orEmpty() == content) return
        sendStateTask.execute(SendStateTask.Params(roomId, key, eventType, content))
    }

    /**
     * Each helper below uses the empty state key and no force, so each one is skipped when the
     * content is unchanged.
     */
    private suspend fun send(eventType: String, content: Map<String, Any>) = sendStateEvent(eventType, "", content, null)

    override suspend fun updateTopic(topic: String, topicFormatted: String?, autoMarkdown: Boolean) {
        // The HTML representation comes first when given, then the plain one. Example:
        // updateTopic("hi", null, _) sends {"topic":"hi","m.topic":{"m.text":[{"body":"hi"}]}}.
        val representations = listOfNotNull(topicFormatted?.let { mapOf("mimetype" to "text/html", "body" to it) }, mapOf("body" to topic))
        send(EventType.STATE_ROOM_TOPIC, mapOf("topic" to topic, "m.topic" to mapOf("m.text" to representations)))
    }

    override suspend fun updateName(name: String, autoMarkdown: Boolean) = send(EventType.STATE_ROOM_NAME, mapOf("name" to name))

    /**
     * A null alias or a null alt list is left out of the content; both null sends empty content.
     */
    override suspend fun updateCanonicalAlias(alias: String?, altAliases: List<String>?) =
            send(EventType.STATE_ROOM_CANONICAL_ALIAS, listOfNotNull(alias?.let { "alias" to it }, altAliases?.let { "alt_aliases" to it }).toMap())

    /** The room's avatar; [userId] names the sender the picture is uploaded for. */
    override suspend fun updateAvatar(userId: String, newAvatarUrl: String?, force: Boolean) =
            sendStateEvent(EventType.STATE_ROOM_AVATAR, "", newAvatarUrl?.let { mapOf("url" to upload(it, null)) }, force)

    /**
     * Empty content goes out only when the stored avatar event has some content.
     */
    override suspend fun deleteAvatar() = send(EventType.STATE_ROOM_AVATAR, emptyMap())

    override suspend fun updateJoinRule(joinRules: RoomJoinRules, guestAccess: GuestAccess, allowedSpaces: List<String>?) {
        val allow = allowedSpaces?.map { mapOf("type" to "m.room_membership", "room_id" to it) }
        // Allowed spaces become m.room_membership entries only when the list is non-null; an empty
        // list still sends "allow": [].
        send(EventType.STATE_ROOM_JOIN_RULES, mapOf("join_rule" to joinRules.value) + listOfNotNull(allow?.let { "allow" to it }))
        // Guest access is a separate state event sent after the join rule, so a failure on the
        // first one leaves guest access untouched.
        send(EventType.STATE_ROOM_GUEST_ACCESS, mapOf("guest_access" to guestAccess.value))
    }

    /**
     * Builds the same join rule content as updateJoinRule but leaves guest access alone.
     */
    private suspend fun setJoinRule(joinRules: RoomJoinRules, allowedSpaces: List<String>? = null) {
        val allow = allowedSpaces?.map { mapOf("type" to "m.room_membership", "room_id" to it) }
        send(EventType.STATE_ROOM_JOIN_RULES, mapOf("join_rule" to joinRules.value) + listOfNotNull(allow?.let { "allow" to it }))
    }

    override suspend fun setJoinRuleKnockRestricted(allowedSpaces: ArrayList<String>?) = setJoinRule(RoomJoinRules.KNOCK_RESTRICTED, allowedSpaces)

    override suspend fun setJoinRuleRestricted(allowedSpaces: ArrayList<String>?) = setJoinRule(RoomJoinRules.RESTRICTED, allowedSpaces)

    /**
     * Public, knock and invite-only pass no spaces, so their content has no "allow" key.
     */
    override suspend fun setJoinRulePublic() = setJoinRule(RoomJoinRules.PUBLIC)

    override suspend fun setJoinRuleKnock() = setJoinRule(RoomJoinRules.KNOCK)

    override suspend fun setJoinRuleInviteOnly() = setJoinRule(RoomJoinRules.INVITE)

    /**
     * The wire value is the enum constant's name in lower case.
     */
    override suspend fun updateHistoryReadability(readability: RoomHistoryVisibility) =
            send(EventType.STATE_ROOM_HISTORY_VISIBILITY, mapOf("history_visibility" to readability.name.lowercase()))

    override fun getStateEvent(type: String, stateKey: QueryStateEventValue): Event? = stateEventDataSource.getStateEvent(roomId, type, stateKey)

    override fun getStateEventFlow(type: String, stateKey: QueryStateEventValue): Flow<Optional<Event>> =
            stateEventDataSource.getStateEventFlow(roomId, type, stateKey)

    /**
     * One store query per type, with the results joined in the set's iteration order.
     */
    override fun getStateEvents(types: Set<String>, stateKey: QueryStateEventValue): List<Event> =
            types.flatMap { stateEventDataSource.getStateEvents(roomId, it, stateKey) }

    override fun getStateEventsFlow(types: Set<String>, stateKey: QueryStateEventValue): Flow<List<Event>> {
        // An empty type set gets a flow of one empty list, not a combine over no flows.
        if (types.isEmpty()) return flowOf(emptyList())
        // combine emits once every type's flow has emitted, then again each time any of them does,
        // each time with all types' events flattened in type order.
        return combine(types.map { stateEventDataSource.getStateEventsFlow(roomId, it, stateKey) }) { events -> events.toList().flatten() }
    }

    /**
     * The upload runs before the member event is read, so a failed upload changes nothing.
     */
    override suspend fun updateMyRoomAvatar(newAvatarUrl: String?, fileName: String?) {
        val url = newAvatarUrl?.let { upload(it, fileName) }
        // The key is removed and then added back only when there is a url, so a null url clears
        // the room avatar.
        updateMyMember { it - AVATAR_URL + listOfNotNull(url?.let { AVATAR_URL to it }) }
    }

    /**
     * Drops only the room avatar key; the display name and colour stay.
     */
    override suspend fun resetMyRoomAvatar(roomDisplayName: String?) = updateMyMember { it - AVATAR_URL }

    override suspend fun deleteBanner() = send(EventType.STATE_ROOM_BANNER.stable, emptyMap())

    /**
     * A null url sends empty content, the same as deleteBanner.
     */
    override suspend fun updateBanner(newBannerUrl: String?, fileName: String?) =
            send(EventType.STATE_ROOM_BANNER.stable, newBannerUrl?.let { mapOf("url" to upload(it, fileName)) }.orEmpty())

    override suspend fun updateMyRoomDisplayName(newDisplayName: String?) =
            updateMyMember { it - DISPLAY_NAME + listOfNotNull(newDisplayName?.let { name -> DISPLAY_NAME to name }) }

    /** Drops the user's room name, avatar and colour from their member event. */
    override suspend fun resetMyRoomProfile() = updateMyMember { it - DISPLAY_NAME - AVATAR_URL - ProfileKeys.COLOR_KEYS.toSet() }

    /**
     * A null or empty colour removes every colour key. Any other colour replaces them with the
     * single m.color_preference entry.
     */
    override suspend fun updateMyRoomColorPreference(color: ColorPreference?) = updateMyMember { member ->
        member - ProfileKeys.COLOR_KEYS.toSet() + listOfNotNull(color?.takeIf { !it.isEmpty }?.let { COLOR_PREFERENCE to it.toContent() })
    }

    /** Sends the user's member event again, [change]d, its membership kept. */
    private suspend fun updateMyMember(change: (Map<String, Any>) -> Map<String, Any>) {
        // With no stored member event for userId, the change starts from {"membership":"join"}.
        val member = stateEventDataSource.getStateEvent(roomId, EventType.STATE_ROOM_MEMBER, QueryStringValue.Equals(userId))?.content
                ?: mapOf("membership" to "join")
        // The state key is the user id; an unchanged result is skipped by sendStateEvent.
        sendStateEvent(EventType.STATE_ROOM_MEMBER, userId, change(member), null)
    }

    /** The mxc address of [url]: a local file is uploaded first. */
    private suspend fun upload(url: String, fileName: String?): String {
        // An mxc address is already in the content repository and is returned as is.
        if (url.startsWith("mxc://")) return url
        // Any other string is parsed as a URI and uploaded under the given file name, declared as
        // image/jpeg.
        return fileUploader.uploadFromUri(Uri.parse(url), fileName, "image/jpeg").contentUri
    }

    /**
     * Member event content keys that the profile methods read and write.
     */
    companion object {
        private const val DISPLAY_NAME = "displayname"
        private const val AVATAR_URL = "avatar_url"
        private const val COLOR_PREFERENCE = "m.color_preference"
    }
}
