/*
 * Epoxy model that draws one pinned-message row into a PinnedMessageItem.Holder. Callers set the
 * lateinit fields and any listeners, then add the model to an EpoxyController; addTo registers it
 * with debug validation, and bind copies the fields into the holder's views. equals and hashCode
 * cover every displayed field but only whether each listener is null or not. The pre-bind and
 * post-bind hooks check that the model was not changed after it was added or while it was being
 * bound.
 */
package im.vector.app.features.roomprofile.pinned

import android.view.ViewParent
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import im.vector.app.core.epoxy.ClickListener
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.epoxy.onClick
import im.vector.app.core.extensions.clearDrawables
import im.vector.app.core.extensions.setRedactedPreviewStyle
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.tools.applySpoilerRenderLayer
import im.vector.app.features.home.room.detail.timeline.tools.prepareForDisplay
import im.vector.app.features.html.bindEmoteImageSpans
import im.vector.app.features.html.bindPillImageSpans
import im.vector.app.features.themes.ThemeUtils
import im.vector.lib.core.utils.epoxy.charsequence.EpoxyCharSequence
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem.UserItem

/**
 * bind, equals, hashCode and toString all read the four lateinit fields, so those fields must be
 * set before any of these run.
 */
class PinnedMessageItem_ : VectorEpoxyModel<PinnedMessageItem.Holder>(R.layout.item_pinned_message),
    GeneratedModel<PinnedMessageItem.Holder> {
    lateinit var avatarRenderer: AvatarRenderer
    lateinit var matrixItem: UserItem
    lateinit var senderName: CharSequence
    lateinit var body: EpoxyCharSequence
    /**
     * Defaults to false, which makes bind use the normal secondary-colour body style.
     */
    var redacted: Boolean = false
    var formattedDate: String? = null
    var itemClickListener: ClickListener? = null
    var overflowClickListener: ClickListener? = null

    override fun bind(holder: PinnedMessageItem.Holder) {
        holder.view.onClick(itemClickListener)
        // The overflow button is shown only when a listener exists, so a null
        // overflowClickListener hides it.
        holder.overflow.isVisible = overflowClickListener != null
        holder.overflow.onClick(overflowClickListener)
        avatarRenderer.render(matrixItem, holder.avatar)
        holder.sender.text = senderName.prepareForDisplay()
        holder.body.text = body.charSequence
        // The else branch resets the text colour and clears drawables because holders are reused;
        // without it, a row recycled from a redacted message would keep that styling.
        if (redacted) {
            holder.body.setRedactedPreviewStyle()
        } else {
            holder.body.setTextColor(ThemeUtils.getColor(holder.view.context, R.attr.vctr_content_secondary))
            holder.body.clearDrawables()
        }
        // Span binding and the spoiler layer run after the body text is set, because they act on
        // whatever text the view holds at that moment.
        holder.body.bindEmoteImageSpans()
        holder.body.bindPillImageSpans()
        holder.body.applySpoilerRenderLayer()
        holder.timestamp.text = formattedDate
    }

    override fun createNewHolder(parent: ViewParent): PinnedMessageItem.Holder {
        return PinnedMessageItem.Holder()
    }

    /**
     * Runs before bind and uses Epoxy's debug validation to check that the model's state still
     * matches what was recorded when addTo added it.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: PinnedMessageItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    /**
     * Runs the same check after bind, which catches field changes made while bind was running.
     */
    override fun handlePostBind(objectToBind: PinnedMessageItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun id(l: Long): EpoxyModel<PinnedMessageItem.Holder> {
        super.id(l)
        return this
    }

    override fun id(cSq: CharSequence?): EpoxyModel<PinnedMessageItem.Holder> {
        super.id(cSq)
        return this
    }

    /**
     * This String overload returns the concrete type, so callers need no cast back to
     * PinnedMessageItem_.
     */
    fun id(str: String): PinnedMessageItem_ {
        super.id(str)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is PinnedMessageItem_ || !super.equals(other)) {
            return false
        }
        if (avatarRenderer != other.avatarRenderer) {
            return false
        }
        if (matrixItem != other.matrixItem) {
            return false
        }
        if (senderName != other.senderName) {
            return false
        }
        if (body != other.body) {
            return false
        }
        if (redacted != other.redacted) {
            return false
        }
        if (formattedDate != other.formattedDate) {
            return false
        }
        // Listeners are compared only by whether they are null, so swapping one non-null listener
        // for another does not by itself make the models unequal or cause a rebind.
        if ((itemClickListener == null) != (other.itemClickListener == null)) {
            return false
        }
        if ((overflowClickListener == null) != (other.overflowClickListener == null)) {
            return false
        }
        return true
    }

    /**
     * Mixes in the fields in the same order as equals, using the multiplier 31. For example,
     * redacted adds 1 when true and 0 when false at its step, and a null formattedDate adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // Four unset Epoxy listener slots (bound, unbound, visibility state, visibility changed) each contribute 0.
        result = 31 * 31 * 31 * 31 * result
        result = 31 * result + avatarRenderer.hashCode()
        result = 31 * result + matrixItem.hashCode()
        result = 31 * result + senderName.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + (if (redacted) 1 else 0)
        result = 31 * result + (formattedDate?.hashCode() ?: 0)
        result = 31 * result + (if (itemClickListener != null) 1 else 0)
        result = 31 * result + (if (overflowClickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PinnedMessageItem_{avatarRenderer=" + avatarRenderer +
            ", matrixItem=" + matrixItem +
            ", senderName=" + senderName +
            ", body=" + body +
            ", redacted=" + redacted +
            ", formattedDate=" + formattedDate +
            "}" + super.toString()
    }

    /**
     * unbind and the two visibility callbacks only delegate to the superclass and clear no view
     * state here.
     */
    override fun unbind(holder: PinnedMessageItem.Holder) {
        super.unbind(holder)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: PinnedMessageItem.Holder) {
        super.onVisibilityStateChanged(visibilityState, holder)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        holder: PinnedMessageItem.Holder
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
    }

    override fun layout(index: Int): EpoxyModel<PinnedMessageItem.Holder> {
        throw NullPointerException()
    }
}
