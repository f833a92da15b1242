package im.vector.app.core.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holder of an epoxy item: keeps the item view and finds its children on first use.
 */
abstract class VectorEpoxyHolder : EpoxyHolder() {

    lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    /**
     * Looks the view up in the item view the first time it is read, then keeps it.
     */
    protected fun <V : View> bind(id: Int): ReadOnlyProperty<VectorEpoxyHolder, V> = Lazy { holder, _ ->
        holder.view.findViewById(id) ?: throw IllegalStateException("View ID $id not found.")
    }

    private class Lazy<V>(private val initializer: (VectorEpoxyHolder, KProperty<*>) -> V) : ReadOnlyProperty<VectorEpoxyHolder, V> {
        private var value: Any? = null
        private var boundView: View? = null

        override fun getValue(thisRef: VectorEpoxyHolder, property: KProperty<*>): V {
            // A holder is bound to one item view; a new item view finds its children again.
            if (boundView !== thisRef.view) {
                value = initializer(thisRef, property)
                boundView = thisRef.view
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
