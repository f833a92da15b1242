package im.vector.app.features.home.room.list

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Once the room list faded out: shows the sections alone ([adapter]) where the list was, with the
 * pressed one ([index]) at the same height ([top]), and lets the user drag it. When it is dropped,
 * the new order is saved and the room list comes back.
 */
internal class BeginSectionDrag(
        private val fragment: RoomListFragment,
        private val adapter: RoomListFragment.SectionReorderAdapter,
        private val index: Ref.IntRef,
        private val top: Int,
) : () -> Unit {
    override fun invoke() {
        if (fragment.view == null) return
        val roomList = fragment.views.roomListView
        roomList.itemAnimator = null
        roomList.adapter = adapter
        (roomList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index.element, top)
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                adapter.moveRow(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

            override fun isLongPressDragEnabled() = false

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                recyclerView.post { end() }
            }
        })
        touchHelper.attachToRecyclerView(roomList)
        fragment.sectionTouchHelper = touchHelper
        fragment.fadeRoomList(1f, null)
        roomList.post {
            roomList.findViewHolderForAdapterPosition(index.element)?.let { holder ->
                // The finger that long-pressed the header is still down, but the helper came after it touched: a drag
                // follows only a gesture the helper saw start, so it is told of one where the header is.
                val now = SystemClock.uptimeMillis()
                val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, holder.itemView.width / 2f, (holder.itemView.top + holder.itemView.bottom) / 2f, 0)
                roomList.dispatchTouchEvent(down)
                down.recycle()
                touchHelper.startDrag(holder)
            }
        }
    }

    private fun end() {
        if (!fragment.sectionReorderInProgress) return
        fragment.sectionTouchHelper?.attachToRecyclerView(null)
        fragment.sectionTouchHelper = null
        fragment.roomListViewModel.handle(RoomListAction.ReorderSections(adapter.rows.mapNotNull { it.tag }))
        fragment.sectionReorderInProgress = false
        fragment.sectionReorderAdapter = null
        fragment.fadeRoomList(0f, SectionReorderEndAction(fragment))
    }
}
