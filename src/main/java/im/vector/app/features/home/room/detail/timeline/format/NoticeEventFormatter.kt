/*
 * Turns a state event into the sentence of its notice row. format picks a string resource by the
 * event's type and fills it with the sender's disambiguated name and values from the event's
 * content. Member events go through formatMembership, which compares the new content with the
 * previous content to tell joins, renames, avatar changes, invites, leaves, kicks, bans and knocks
 * apart. Any type or membership change it has no sentence for gives null, and the class keeps no
 * state between calls.
 */
package im.vector.app.features.home.room.detail.timeline.format

import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.di.ReactionFormatter
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.roomprofile.permissions.RoleFormatter
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import javax.inject.Inject
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

/**
 * The text of state events.
 */
class NoticeEventFormatter @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val roomHistoryVisibilityFormatter: RoomHistoryVisibilityFormatter,
        private val roleFormatter: RoleFormatter,
        private val vectorPreferences: VectorPreferences,
        private val colorProvider: ColorProvider,
        private val reactionFormatter: ReactionFormatter,
        private val stringProvider: StringProvider,
) {

    /**
     * The sentence a notice row shows for a state event, or null for the events it has none for.
     */
    fun format(timelineEvent: TimelineEvent): CharSequence? {
        // The sender's name here is the one every sentence of this method names as the actor.
        val event = timelineEvent.root
        val senderName = timelineEvent.senderInfo.disambiguatedDisplayName
        // A missing content becomes an empty map, so every key reads as null and the name and
        // topic branches take their removed sentences.
        val content = event.content.orEmpty()
        // Chooses by the event's stored type, not its clear type, and any type not listed here
        // gives null.
        return when (event.type) {
            EventType.STATE_ROOM_MEMBER -> formatMembership(timelineEvent, senderName)
            // A name that is missing, not a string or empty gives the removed sentence, so both
            // {"name": ""} and {} read as the sender removing the name.
            EventType.STATE_ROOM_NAME -> (content["name"] as? String)?.takeIf { it.isNotEmpty() }
                    ?.let { stringProvider.getString(R.string.notice_room_name_changed, senderName, it) }
                    ?: stringProvider.getString(R.string.notice_room_name_removed, senderName)
            // The topic follows the same rule as the name: only a non-empty string counts as a
            // change.
            EventType.STATE_ROOM_TOPIC -> (content["topic"] as? String)?.takeIf { it.isNotEmpty() }
                    ?.let { stringProvider.getString(R.string.notice_room_topic_changed, senderName, it) }
                    ?: stringProvider.getString(R.string.notice_room_topic_removed, senderName)
            EventType.STATE_ROOM_AVATAR -> stringProvider.getString(R.string.notice_room_avatar_changed, senderName)
            EventType.STATE_ROOM_CREATE -> stringProvider.getString(R.string.notice_room_created, senderName)
            EventType.STATE_ROOM_ENCRYPTION -> stringProvider.getString(R.string.notice_end_to_end_enabled, senderName)
            EventType.STATE_ROOM_TOMBSTONE -> stringProvider.getString(R.string.notice_room_update, senderName)
            else -> null
        }
    }

    /**
     * The sentence of a member event, or null when the change has nothing to show.
     */
    private fun formatMembership(timelineEvent: TimelineEvent, senderName: String): String? {
        val event = timelineEvent.root
        val content = event.content.orEmpty()
        // The content before this event, empty when there is none, so a first join has a null
        // previous membership and counts as not joined.
        val prevContent = event.resolvedPrevContent().orEmpty()
        val membership = content["membership"] as? String
        val prevMembership = prevContent["membership"] as? String
        // The member the event is about: their new display name, else the state key, else an empty
        // string.
        val targetName = (content["displayname"] as? String) ?: event.stateKey ?: ""
        // The member acted on themselves when the state key equals the sender.
        val isSelf = event.stateKey == event.senderId
        return when (membership) {
            "join" -> when {
                // Any previous membership but join, including none, makes this a join, so an
                // invite followed by a join gives the join notice.
                prevMembership != "join" -> stringProvider.getString(R.string.notice_room_join, targetName)
                // The two values are compared as they are, so a name missing on both sides counts
                // as unchanged; the old name falls back to the state key.
                prevContent["displayname"] != content["displayname"] ->
                    stringProvider.getString(R.string.notice_display_name_changed, prevContent["displayname"] as? String ?: event.stateKey, targetName)
                // A join over a join with the same name but a different avatar url; with name and
                // avatar both unchanged the event gives null.
                prevContent["avatar_url"] != content["avatar_url"] -> stringProvider.getString(R.string.notice_avatar_changed, targetName)
                else -> null
            }
            "invite" -> stringProvider.getString(R.string.notice_room_invite, senderName, targetName)
            "leave" -> if (isSelf) {
                // Leaving by oneself names the sender, who is also the member here.
                stringProvider.getString(R.string.notice_room_leave, senderName)
            } else if (prevMembership == "join") {
                // Someone else removed a joined member, so this is a kick naming the member by
                // their name from before the event.
                stringProvider.getString(R.string.notice_room_kick, senderName, (prevContent["displayname"] as? String) ?: event.stateKey)
            } else {
                // Someone else's leave over any other previous membership, such as an invite taken
                // back, has no sentence.
                null
            }
            "ban" -> stringProvider.getString(R.string.notice_room_ban, senderName, (prevContent["displayname"] as? String) ?: event.stateKey)
            "knock" -> stringProvider.getString(R.string.notice_room_knock, targetName)
            else -> null
        }
    }
}
