/*
 * Epoxy model for a row holding one button. It keeps the button's text and a click listener, puts
 * both on the holder's button when bound, and clears the click handler when unbound. Equality and
 * hash cover the text and only whether a listener is set, so Epoxy's diffing treats rows with
 * different listener objects as the same row. The add and bind hooks check that the model's state
 * does not change after it is added to a controller.
 */
package im.vector.app.features.signout.soft.epoxy

import android.view.ViewParent
import androidx.annotation.CallSuper
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import im.vector.app.core.epoxy.ClickListener
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.epoxy.onClick
import im.vector.app.core.extensions.setTextOrHide
import im.voyage.app.R

class LoginRedButtonItem_ : VectorEpoxyModel<LoginRedButtonItem.Holder>(R.layout.item_login_red_button), GeneratedModel<LoginRedButtonItem.Holder> {
    @JvmField
    var text: String? = null

    @JvmField
    var listener: Function1<Any?, Unit?>? = null

    @CallSuper
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model for the controller's debug validation, which gives handlePreBind and
        // handlePostBind a stored state to compare against.
        addWithDebugValidation(controller)
    }

    @CallSuper
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: LoginRedButtonItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun createNewHolder(parent: ViewParent): LoginRedButtonItem.Holder {
        return LoginRedButtonItem.Holder()
    }

    @CallSuper
    override fun handlePostBind(holder: LoginRedButtonItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(holder: LoginRedButtonItem.Holder) {
        holder.button.setTextOrHide(text)
        // The stored listener is cast to ClickListener before it is attached, and a null listener
        // passes through the cast as null.
        holder.button.onClick(listener as ClickListener?)
    }

    override fun id(id: Long): EpoxyModel<LoginRedButtonItem.Holder> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): EpoxyModel<LoginRedButtonItem.Holder> {
        super.id(id)
        return this
    }

    /**
     * Sets a fixed id, so every model given this id in one build shares it, and only one such row
     * should use it per list.
     */
    fun withClearDataSubmitId(): im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_ {
        super.id("clearDataSubmit")
        return this
    }

    override fun toString(): String {
        return "LoginRedButtonItem_{" +
                "text=" + text +
                "}" +
                super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LoginRedButtonItem_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (text != other.text) {
            return false
        }
        // Listeners only count by presence, not identity
        return (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int {
        // 31^5, as in a chained 31 * result hash
        val result = super.hashCode() * 28629151
        // The listener counts as 1 or 0, matching equals. For example, with text null and a
        // listener set, the result is super.hashCode() * 28629151 * 31 + 1, and Int overflow
        // wraps.
        return (result + (text?.hashCode() ?: 0)) * 31 + (if (listener != null) 1 else 0)
    }

    // Changing the layout of this model is not supported
    override fun layout(layoutRes: Int): EpoxyModel<LoginRedButtonItem.Holder> {
        throw NullPointerException()
    }

    override fun unbind(holder: LoginRedButtonItem.Holder) {
        super.unbind(holder)
        // Detaches the click handler so that a recycled view does not keep calling this model's
        // listener.
        holder.button.onClick(null)
    }
}
