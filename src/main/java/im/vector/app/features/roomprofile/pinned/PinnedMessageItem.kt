/*
 * Holds the views of one pinned-message row so the PinnedMessageItem_ model can fill them in, and
 * looks up each view by its layout id.
 */
package im.vector.app.features.roomprofile.pinned

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.voyage.app.R

/**
 * Namespace for the view holder bound by [PinnedMessageItem_].
 */
abstract class PinnedMessageItem {

    /**
     * PinnedMessageItem_ reads these property names in bind, so renaming one means updating that
     * model too.
     */
    class Holder : VectorEpoxyHolder() {
        val avatar by bind<ImageView>(R.id.pinnedMessageAvatar)
        val sender by bind<TextView>(R.id.pinnedMessageSender)
        val timestamp by bind<TextView>(R.id.pinnedMessageTimestamp)
        val body by bind<TextView>(R.id.pinnedMessageBody)
        val overflow by bind<ImageButton>(R.id.pinnedMessageOverflow)
    }
}
