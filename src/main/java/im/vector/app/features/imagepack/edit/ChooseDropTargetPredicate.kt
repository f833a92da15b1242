/*
 * Decides whether a view holder is a drop target for the dragged item: the item's moving edge must
 * pass the target's vertical midpoint, in the direction of travel.
 */
package im.vector.app.features.imagepack.edit

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder

internal class ChooseDropTargetPredicate(
        private val selected: RecyclerView.ViewHolder,
        private val movingDown: Boolean,
        private val edge: Int,
        private val movingUp: Boolean
) : (EpoxyViewHolder) -> Boolean {
    override fun invoke(target: EpoxyViewHolder): Boolean {
        val itemView = target.itemView
        val center = (itemView.top + itemView.bottom) / 2
        val position = target.bindingAdapterPosition
        val selectedPosition = selected.bindingAdapterPosition
        // Example: dragging down from position 2, a holder at 4 spanning 100..200 (center 150)
        // qualifies once edge reaches 150.
        return (movingDown && position > selectedPosition && edge >= center) ||
                (movingUp && position < selectedPosition && edge <= center)
    }
}
