package im.vector.lib.attachmentviewer

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A page of the media viewer, bound to one attachment; [boundResourceUid] names it while bound. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var boundResourceUid: String? = null

    abstract fun bind(resourceUid: AttachmentInfo)

    open fun onRecycled() = Unit
}

/** What a viewer page is bound to: the attachment's [uid] (its event's id). */
class AttachmentInfo(val uid: String)
