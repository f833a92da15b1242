/*
 * Builds the typing notice of a room from the senders who are typing, and picks the string
 * resource by the size of that list.
 */
package im.vector.app.features.home.room.typing

import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.room.sender.SenderInfo
import javax.inject.Inject

/**
 * Words the users who are typing in a room: one name, two names, or the first two names and others.
 */
class TypingHelper @Inject constructor(@JvmField val stringProvider: StringProvider) {

    fun getTypingMessage(typingUsers: List<SenderInfo>): String {
        return when (typingUsers.size) {
            0 -> ""
            1 -> stringProvider.getString(R.string.room_one_user_is_typing, typingUsers[0].disambiguatedDisplayName)
            // Two or more users pass exactly the first two disambiguated names; with five typing,
            // the more-than-two resource still gets only users 0 and 1, so the order of the list
            // decides who is named.
            2 -> stringProvider.getString(
                    R.string.room_notification_two_users_are_typing,
                    typingUsers[0].disambiguatedDisplayName,
                    typingUsers[1].disambiguatedDisplayName
            )
            else -> stringProvider.getString(
                    R.string.room_notification_more_than_two_users_are_typing,
                    typingUsers[0].disambiguatedDisplayName,
                    typingUsers[1].disambiguatedDisplayName
            )
        }
    }
}
