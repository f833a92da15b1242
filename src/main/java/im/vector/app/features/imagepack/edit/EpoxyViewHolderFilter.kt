/*
 * Predicate that keeps only Epoxy view holders from untyped values.
 */
package im.vector.app.features.imagepack.edit

import com.airbnb.epoxy.EpoxyViewHolder

internal object EpoxyViewHolderFilter : (Any?) -> Boolean {
    override fun invoke(holder: Any?): Boolean {
        return holder is EpoxyViewHolder
    }
}
