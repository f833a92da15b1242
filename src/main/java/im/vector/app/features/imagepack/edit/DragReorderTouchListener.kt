package im.vector.app.features.imagepack.edit

import android.view.MotionEvent
import android.view.View

/**
 * Listen to motion events on the RecyclerView to track the drag target location.
 */
internal class DragReorderTouchListener(
        private val state: DragReorderState
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val dragState: DragReorderState = state
        val location = dragState.screenLocation

        // We are the one replaying the move, do nothing
        if (dragState.replayingMove) return false
        // Keeps a copy of the latest down or move event plus the RecyclerView's screen position;
        // the old copy is recycled first.
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                dragState.lastMove?.recycle()
                dragState.lastMove = MotionEvent.obtain(event)
                dragState.recyclerView.getLocationOnScreen(location)
                dragState.lastMoveScreenX = location[0]
                dragState.lastMoveScreenY = location[1]
            }
            // Up or cancel ends the drag, so no stale event is kept.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragState.lastMove?.recycle()
                dragState.lastMove = null
            }
        }
        // Always false, so the RecyclerView still handles every event.
        return false
    }
}
