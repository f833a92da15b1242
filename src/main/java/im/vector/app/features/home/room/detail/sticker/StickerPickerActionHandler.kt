package im.vector.app.features.home.room.detail.sticker

import org.gallarel.android.sdk.api.session.Session
import javax.inject.Inject

/**
 * Opens the sticker picker of a room.
 */
class StickerPickerActionHandler @Inject constructor(
        private val session: Session,
)
