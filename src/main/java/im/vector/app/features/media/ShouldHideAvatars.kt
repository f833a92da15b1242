package im.vector.app.features.media

import im.vector.app.features.settings.MediaPreviewConfigDataSource
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.model.Membership

/**
 * Whether avatars seen from room [roomId] are hidden: in a room the user is only invited to, when
 * they turned invite avatars off (the media preview settings).
 */
fun shouldHideAvatars(roomId: String?, session: Session, vectorPreferences: VectorPreferences): Boolean {
    if (roomId == null || vectorPreferences.defaultPrefs.getBoolean(MediaPreviewConfigDataSource.KEY_INVITE_AVATARS, true)) return false
    return session.roomService().getRoomSummary(roomId)?.membership == Membership.INVITE
}
