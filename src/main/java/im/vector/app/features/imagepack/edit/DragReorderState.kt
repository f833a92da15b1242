package im.vector.app.features.imagepack.edit

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * What a drag follows between touch events: the last real move (with the list's screen position
 * then), and whether a replayed copy of it is being dispatched.
 */
internal class DragReorderState(val recyclerView: RecyclerView) {
    var lastMove: MotionEvent? = null
    var replayingMove = false
    var lastMoveScreenX = 0
    var lastMoveScreenY = 0
    val screenLocation = IntArray(2)
}
