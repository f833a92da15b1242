package im.vector.app.core.epoxy

import android.view.ViewParent
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

/**
 * Base of the app's epoxy models: the layout is given at construction and visibility changes are
 * reported to an optional listener.
 */
abstract class VectorEpoxyModel<H : VectorEpoxyHolder>(
        @LayoutRes private val layoutId: Int
) : EpoxyModelWithHolder<H>() {

    private var onModelVisibilityStateChangedListener: OnVisibilityStateChangedListener? = null

    override fun getDefaultLayout() = layoutId

    /**
     * The generated models written in Java make their holder here.
     */
    open fun createNewHolder(): EpoxyHolder = throw IllegalStateException("${javaClass.simpleName} makes no holder")

    @Suppress("UNCHECKED_CAST")
    override fun createNewHolder(parent: ViewParent): H = createNewHolder() as H

    override fun bind(holder: H) {
        super.bind(holder)
    }

    override fun unbind(holder: H) {
        super.unbind(holder)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: H) {
        onModelVisibilityStateChangedListener?.onVisibilityStateChanged(visibilityState)
        super.onVisibilityStateChanged(visibilityState, view)
    }

    fun setOnVisibilityStateChanged(listener: OnVisibilityStateChangedListener?): VectorEpoxyModel<H> {
        onModelVisibilityStateChangedListener = listener
        return this
    }

    interface OnVisibilityStateChangedListener {
        fun onVisibilityStateChanged(visibilityState: Int)
    }
}
