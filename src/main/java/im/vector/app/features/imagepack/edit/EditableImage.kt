package im.vector.app.features.imagepack.edit

import org.gallarel.android.sdk.api.session.room.model.message.ImageInfo
import java.util.concurrent.atomic.AtomicLong

/**
 * One image of the pack being edited: its saved [mxcUrl] (null until a [local] file is uploaded),
 * its shortcode and body as typed, and whether it is marked for removal on the next save.
 */
data class EditableImage(
        var shortcode: String,
        var body: String?,
        var mxcUrl: String?,
        var info: ImageInfo?,
        var usages: List<String>?,
        var local: LocalImage? = null,
        var pendingRemoval: Boolean = false,
        /** Stable identity of the row across edits of the fields above; copies keep it. */
        val uid: Long = NEXT_ID.incrementAndGet(),
) {
    private companion object {
        val NEXT_ID = AtomicLong()
    }
}
