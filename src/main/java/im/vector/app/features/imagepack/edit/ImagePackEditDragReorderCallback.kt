/*
 * Drives vertical drag-to-reorder of image pack items in an Epoxy list and replaces
 * ItemTouchHelper's edge autoscroll with its own. While an item is dragged, onChildDrawOver
 * measures how deep it sits in a 96dp zone at either edge and posts edgeScrollRunner. The runner
 * scrolls the list and replays the last recorded move, so the drag follows the scrolled content.
 * The touch listener set in init records that move. Each swap rewrites the view model's image list
 * from the controller's order, and releasing the drag stops the autoscroll and refreshes the
 * fragment.
 */
package im.vector.app.features.imagepack.edit

import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModelTouchCallback
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sign

class ImagePackEditDragReorderCallback(
    private val fragment: ImagePackEditFragment,
    private val epoxyRecyclerView: EpoxyRecyclerView,
    controller: ImagePackEditController,
) : EpoxyModelTouchCallback<ImagePackEditItem_>(controller, ImagePackEditItem_::class.java) {

    private var edgeScrollZone = 0
    /**
     * Signed pixels to scroll per frame: positive scrolls toward later items, negative toward
     * earlier ones, and 0 makes the runner stop.
     */
    private var edgeScrollOutOfBounds = 0
    private var edgeScrollStart = 0L
    /**
     * Guards against queueing the runner more than once; it is cleared when the runner starts and
     * set again whenever it reposts itself.
     */
    private var edgeScrollPosted = false
    /**
     * Reused Rect shared by the runner and onChildDrawOver for the list's visible area.
     */
    private val visibleBounds = Rect()

    /**
     * A copy owned by this class; it is recycled when replaced and on ACTION_UP or ACTION_CANCEL.
     */
    private var lastMove: MotionEvent? = null
    /**
     * True only while a replayed event is dispatched, so the touch listener does not record the
     * synthetic event as a real move.
     */
    private var replayingMove = false
    private var dragStartTop = 0

    /**
     * Raw screen coordinates of the last real move; the runner turns them back into list-local
     * coordinates with the list's current screen location.
     */
    private var lastMoveScreenX = 0
    private var lastMoveScreenY = 0
    private val screenLocation = IntArray(2)

    // Scrolls the list while the dragged item sits in an edge zone, then replays the last move
    // so the drag follows the new scroll position.
    private val edgeScrollRunner: Runnable = object : Runnable {
        override fun run() {
            edgeScrollPosted = false
            val rv = epoxyRecyclerView
            // A zero amount ends the loop without reposting; edgeScrollPosted is already false, so
            // the next draw can start it again.
            val amount = edgeScrollOutOfBounds.takeIf { it != 0 } ?: return
            if (!rv.getLocalVisibleRect(visibleBounds)) return

            rv.scrollBy(0, amount)

            lastMove?.let { move ->
                rv.getLocationOnScreen(screenLocation)
                // Works on a copy so the stored lastMove stays usable for later frames; the copy
                // is recycled right after dispatch.
                val replay = MotionEvent.obtain(move)
                replay.setLocation(
                    (lastMoveScreenX - screenLocation[0]).toFloat(),
                    (lastMoveScreenY - screenLocation[1]).toFloat()
                )
                replayingMove = true
                rv.dispatchTouchEvent(replay)
                replayingMove = false
                replay.recycle()
            }

            // Reposts for the next animation frame, so scrolling repeats each frame until the
            // amount drops to 0 or the drag is released.
            edgeScrollPosted = true
            ViewCompat.postOnAnimation(rv, this)
        }
    }

    init {
        fragment.dragScrollRunnable = edgeScrollRunner
        epoxyRecyclerView.setOnTouchListener { _, event ->
            // Remember the latest real move so it can be replayed after an edge scroll.
            if (!replayingMove) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_MOVE -> {
                        lastMove?.recycle()
                        lastMove = MotionEvent.obtain(event)
                        lastMoveScreenX = event.rawX.roundToInt()
                        lastMoveScreenY = event.rawY.roundToInt()
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        lastMove?.recycle()
                        lastMove = null
                    }
                }
            }
            // Returning false leaves the event to normal dispatch, so the drag handling still
            // receives every move.
            false
        }
    }

    /**
     * Returning 0 turns off ItemTouchHelper's own edge scrolling; edgeScrollRunner does that job
     * instead.
     */
    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long
    ): Int = 0

    override fun getMovementFlagsForModel(model: ImagePackEditItem_, adapterPosition: Int): Int {
        // Only vertical dragging is allowed, and swiping is disabled.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun chooseDropTarget(
        selected: RecyclerView.ViewHolder,
        dropTargets: List<RecyclerView.ViewHolder>,
        curX: Int,
        curY: Int
    ): EpoxyViewHolder? {
        // Compares against the selected item's current top. When curY equals it, neither flag is set,
        // every target is rejected and null is returned.
        val myDrag = curY > selected.itemView.top
        val movingUp = curY < selected.itemView.top
        // When moving down, the bottom edge of the dragged item is what enters the target
        val edge = if (myDrag) curY + selected.itemView.height else curY
        return dropTargets.asSequence() // Work with it lazily
            .filterIsInstance<EpoxyViewHolder>() // Keep only Epoxy holders
            .filter { target ->
                if (selected.itemView == target.itemView) return@filter false

                val targetTop = target.itemView.top
                val targetBottom = targetTop + target.itemView.height
                (myDrag || movingUp) && edge in targetTop..targetBottom
            }
            .run {
                // When moving down, the candidate with the highest adapter position wins, and when
                // moving up the lowest wins. For example, if targets at positions 4 and 5 both
                // contain the edge while moving down, position 5 is returned.
                if (myDrag) {
                    fold(null as EpoxyViewHolder?) { a, b ->
                        if (a != null) {
                            if (a.bindingAdapterPosition < b.bindingAdapterPosition) {
                                b
                            } else {
                                a
                            }
                        } else {
                            b
                        }
                    }
                } else {
                    fold(null as EpoxyViewHolder?) { a, b ->
                        if (a != null) {
                            if (a.bindingAdapterPosition > b.bindingAdapterPosition) {
                                b
                            } else {
                                a
                            }
                        } else {
                            b
                        }
                    }
                }
            }
    }

    /**
     * Runs after each swap: it replaces the view model's images with the controller's current
     * order, then cancels any pending model build.
     */
    override fun onModelMoved(fromPosition: Int, toPosition: Int, modelBeingMoved: ImagePackEditItem_?, itemView: View?) {
        itemView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)

        fragment.editViewModel.run {
            images.clear()
            images.addAll(
                fragment.controller.currentOrderedImages()
            )
        }
        fragment.controller.cancelPendingModelBuild()
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val view = viewHolder.itemView
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        // Autoscroll is computed only while the user actively drags, not during the settle
        // animation after release.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || !isCurrentlyActive) return

        val range = visibleBounds
        if (!recyclerView.getLocalVisibleRect(range)) return

        // The item's drawn top, including the drag offset.
        val top = view.top + dY

        // Find the visible list region (accounting for padding) to check for scrolling
        val displayMetrics = recyclerView.resources.displayMetrics
        val density = displayMetrics.density
        // The edge zone is 96dp; at density 2.0 that gives 192 px.
        val offset = (96 * density)
        val zone = offset.roundToInt()
        val zoneF = zone.toFloat()

        // The bottom limit is the lower of the visible bottom and the list's padded inner bottom.
        val active = min(range.bottom, recyclerView.height - recyclerView.paddingBottom)
        val activeDistance = active - top - view.height
        val offsetDistance = top - (recyclerView.paddingTop + range.top)

        // The bottom is checked first, so an item inside both zones scrolls downward.
        val direction = when {
            // Bottom
            activeDistance < zoneF -> 1

            // Top
            offsetDistance < zoneF -> -1

            // Already scrolled within list far enough for no wiggle room
            else -> 0
        }
        val distance = if (direction > 0) activeDistance else offsetDistance
        // Speed grows with how deep the item sits in the zone. With a 192 px zone and the item's
        // bottom 50 px above the active edge, the list scrolls 142 px per frame. Past the edge the
        // distance turns negative, so the speed exceeds the zone size.
        val outOfBounds = if (direction == 0) 0 else (zoneF - distance).roundToInt() * direction

        if (outOfBounds.sign != edgeScrollOutOfBounds.sign) {
            edgeScrollStart = SystemClock.uptimeMillis()
        }
        edgeScrollOutOfBounds = outOfBounds
        edgeScrollZone = zone

        // Posts only when scrolling is needed and no runner is already queued.
        if (outOfBounds == 0 || edgeScrollPosted) return
        edgeScrollPosted = true
        ViewCompat.postOnAnimation(epoxyRecyclerView, edgeScrollRunner)
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // The item must be dragged a quarter of its size over a neighbour before a move is
        // counted.
        return 0.25F
    }

    /**
     * Removes the elevation that was raised in onDragStarted.
     */
    override fun clearView(model: ImagePackEditItem_?, itemView: View?) {
        itemView?.let {
            ViewCompat.setElevation(it, 0f)
        }
    }


    /**
     * Stops autoscroll by zeroing the amount and removing any queued runner, and clears the flag
     * so the next drag can post again.
     */
    override fun onDragReleased(model: ImagePackEditItem_?, itemView: View?) {
        edgeScrollOutOfBounds = 0
        epoxyRecyclerView.removeCallbacks(edgeScrollRunner)
        edgeScrollPosted = false
        fragment.refresh()
        fragment.requireActivity().invalidateOptionsMenu()
    }

    override fun onDragStarted(model: ImagePackEditItem_?, itemView: View?, adapterPosition: Int) {
        edgeScrollOutOfBounds = 0
        // Top of the item at drag start; 0 when there is no view.
        dragStartTop = itemView?.top ?: 0
        fragment.controller.cancelPendingModelBuild()
        itemView?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        itemView?.let {
            // Raises the dragged item so it draws above its neighbours.
            ViewCompat.setElevation(it, 6f)
        }
    }
}
