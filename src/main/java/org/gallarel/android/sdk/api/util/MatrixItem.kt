package org.gallarel.android.sdk.api.util

import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.session.profile.ColorPreference

/**
 * Something the app shows with a name and an avatar: a user, a room, a room alias, a space or the
 * whole room (@room). The id is what a pill or a link points at.
 */
sealed class MatrixItem(
        open val id: String,
        open val displayName: String?,
        open val avatarUrl: String?,
) {
    data class UserItem(
        override val id: String,
        override val displayName: String? = null,
        override val avatarUrl: String? = null,
        /** Set when the avatar is an encrypted file (an overridden avatar). */
        val avatarDecryption: ElementToDecrypt? = null,
        val profileColor: ColorPreference? = null,
    ) : MatrixItem(id, displayName, avatarUrl)

    data class RoomItem(
        override val id: String,
        override val displayName: String? = null,
        override val avatarUrl: String? = null,
    ) : MatrixItem(id, displayName, avatarUrl)

    data class RoomAliasItem(
        override val id: String,
        override val displayName: String? = null,
        override val avatarUrl: String? = null,
    ) : MatrixItem(id, displayName, avatarUrl)

    data class SpaceItem(
        override val id: String,
        override val displayName: String? = null,
        override val avatarUrl: String? = null,
    ) : MatrixItem(id, displayName, avatarUrl)

    /** "@room": everyone in the room [roomId]. */
    data class EveryoneInRoomItem(
        override val id: String,
        override val displayName: String = NOTIFY_EVERYONE,
        override val avatarUrl: String? = null,
        val roomDisplayName: String? = null,
    ) : MatrixItem(id, displayName, avatarUrl)

    /** The display name, or the id when there is no usable name. */
    fun getBestName(): String = displayName?.takeIf { it.isNotBlank() } ?: id

    /** The same item with [newAvatar]; a user's decryption descriptor goes with the old avatar. */
    fun updateAvatar(newAvatar: String?): MatrixItem = when (this) {
        is UserItem -> copy(avatarUrl = newAvatar, avatarDecryption = null)
        is RoomItem -> copy(avatarUrl = newAvatar)
        is RoomAliasItem -> copy(avatarUrl = newAvatar)
        is SpaceItem -> copy(avatarUrl = newAvatar)
        is EveryoneInRoomItem -> copy(avatarUrl = newAvatar)
    }

    companion object {
        const val NOTIFY_EVERYONE = "@room"
    }
}

/** The user as an item to show: its id, display name and avatar. */
fun org.gallarel.android.sdk.api.session.user.model.User.toMatrixItem() = MatrixItem.UserItem(userId, displayName, avatarUrl)
