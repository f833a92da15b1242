package org.gallarel.android.sdk.api.session.room.sender

import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.session.profile.ColorPreference

/** Who sent an event, as the room knew them when it was sent. */
data class SenderInfo(
        val userId: String,
        /** The display name of the member event, null when the member has none. */
        val displayName: String?,
        /** Whether another member of the room shows under the same display name. */
        val isUniqueDisplayName: Boolean,
        val avatarUrl: String?,
        val avatarDecryption: ElementToDecrypt? = null,
        val colorPreference: ColorPreference? = null
) {
    /** The name to show: the display name, made unique with the user id when it is shared. */
    val disambiguatedDisplayName: String = when {
        displayName == null -> userId
        displayName.isBlank() -> userId
        isUniqueDisplayName -> displayName
        else -> "$displayName ($userId)"
    }
}
