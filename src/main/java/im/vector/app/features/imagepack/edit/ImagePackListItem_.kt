/*
 * Adds Epoxy model plumbing to ImagePackListItem: value equality and hashing over its attributes,
 * fluent id and setter methods, and debug checks that the model is not altered once added. addTo
 * registers the model through addWithDebugValidation. handlePreBind and handlePostBind then check
 * against that record and fail with the given message if state changed before or during bind.
 */
package im.vector.app.features.imagepack.edit

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import im.vector.app.core.epoxy.ClickListener

class ImagePackListItem_ : ImagePackListItem(), GeneratedModel<ImagePackListItem.Holder> {

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun createNewHolder(): ImagePackListItem.Holder = ImagePackListItem.Holder()

    override fun handlePreBind(holder: EpoxyViewHolder, viewHolder: ImagePackListItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(viewHolder: ImagePackListItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: ImagePackListItem.Holder) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int,
            view: ImagePackListItem.Holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun bind(view: ImagePackListItem.Holder) {
        super.bind(view)
    }

    /**
     * The listeners are left out of the text, and the superclass string is appended after the
     * closing brace.
     */
    override fun toString(): String =
            "ImagePackListItem_{" +
        "title=" + title +
        ", subtitle=" + subtitle +
        ", resolvedAvatarUrl=" + resolvedAvatarUrl +
        ", placeholderIconRes=" + placeholderIconRes +
        ", showGlobalSwitch=" + showGlobalSwitch +
        ", globalEnabled=" + globalEnabled +
        "}" +
        super.toString()

    override fun unbind(view: ImagePackListItem.Holder) {
        super.unbind(view)
    }

    override fun layout(layout: Int): ImagePackListItem_ {
        throw NullPointerException()
    }

    override fun id(id: Long): ImagePackListItem_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): ImagePackListItem_ {
        super.id(key)
        return this
    }

    /**
     * Lets a String key resolve to this overload directly while still returning the subclass for
     * chained calls.
     */
    fun id(key: String?): ImagePackListItem_ {
        super.id(key)
        return this
    }

    /**
     * Data attributes are compared by value, but each listener is compared only by whether it is
     * set, matching the DoNotHash option. Two rows that differ only in which non-null lambda they
     * hold are equal, so Epoxy does not rebind them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is ImagePackListItem_) {
            if (!super.equals(other)) {
                return false
            }

            if (title != other.title) {
                return false
            }
            if (subtitle != other.subtitle) {
                return false
            }
            if (resolvedAvatarUrl != other.resolvedAvatarUrl) {
                return false
            }
            if (placeholderIconRes != other.placeholderIconRes) {
                return false
            }
            if (showGlobalSwitch != other.showGlobalSwitch) {
                return false
            }
            if (globalEnabled != other.globalEnabled) {
                return false
            }
            if ((onClickListener == null) != (other.onClickListener == null)) {
                return false
            }
            if ((onGlobalToggled == null) != (other.onGlobalToggled == null)) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Seeds the result with the superclass hash times 923521, then folds in all eight attributes
     * with factor 31. Booleans count as 1 or 0, and each listener adds 1 only when present. For
     * example, showGlobalSwitch true then globalEnabled false gives result = 31*result + 1, then
     * 31*result + 0.
     */
    override fun hashCode(): Int {
        // 31^4: four empty listener slots, each adding 0
        var result = 923521 * super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (resolvedAvatarUrl?.hashCode() ?: 0)
        // The drawable resource id is mixed in as its raw Int value.
        result = 31 * result + placeholderIconRes
        result = 31 * result + (if (showGlobalSwitch) 1 else 0)
        result = 31 * result + (if (globalEnabled) 1 else 0)
        result = 31 * result + (if (onClickListener != null) 1 else 0)
        result = 31 * result + (if (onGlobalToggled != null) 1 else 0)
        return result
    }

    fun title(title: String): ImagePackListItem_ =
            apply {
                // onMutation runs before the write, which lets Epoxy's debug validation reject a
                // change to a model already added to a controller.
                onMutation()
                this.title = title
            }

    fun onClickListener(onClickListener: ClickListener?):
            ImagePackListItem_ =
                apply {
                    // The same mutation check as in title runs before the listener is stored.
                    onMutation()
                    this.onClickListener = onClickListener
                }
}
