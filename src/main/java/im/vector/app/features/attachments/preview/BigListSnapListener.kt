package im.vector.app.features.attachments.preview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Tells [onSnapPositionChanged] which page the big list settled on, once per change; [snapPosition]
 * is set from outside when the list is scrolled by code.
 */
class BigListSnapListener(
        private val snapHelper: SnapHelper,
        private val onSnapPositionChanged: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {

    var snapPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            onSnapPositionChanged(position)
        }
    }
}
