package im.vector.lib.attachmentviewer

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A video page of the full-screen viewer; [springBackAnimator] is the running animation that puts
 * a dragged video back, cleared when it ends.
 */
class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var springBackAnimator: Animator? = null
}
