package im.vector.app.features.home.room.detail.sticker

import im.vector.app.features.imagepack.ResolvedImage
import im.vector.app.features.imagepack.picker.StickerPickerBottomSheet
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.getRoom
import javax.inject.Inject

/**
 * Sends the stickers picked in a room's sticker picker.
 */
class StickerPickerActionHandler @Inject constructor(
        private val session: Session,
) {
    /** Sends [sticker] into [roomId] as a sticker event: its body, image and what its info tells of it. */
    fun sendSticker(roomId: String, sticker: ResolvedImage) {
        val content = mutableMapOf<String, Any>("body" to (sticker.body ?: sticker.shortcode), "url" to sticker.mxcUrl)
        sticker.info?.let { info ->
            content["info"] = listOfNotNull(
                    info.mimeType?.let { "mimetype" to it },
                    ("w" to info.width).takeIf { info.width > 0 },
                    ("h" to info.height).takeIf { info.height > 0 },
                    ("size" to info.size).takeIf { info.size > 0 },
            ).toMap()
        }
        session.getRoom(roomId)?.sendService()?.sendEvent(StickerPickerBottomSheet.STICKER_EVENT_TYPE, content)
    }
}
