/*
 * Epoxy model for a title row that shows one nullable text in the holder's TextView. The text is
 * the only field added to the base model's equality, hash and toString. The state checks around
 * adding and binding expect the text to stay fixed once the model is in a controller, and
 * withTitleId gives the title a fixed id.
 */
package im.vector.app.features.signout.soft.epoxy

import android.view.ViewParent
import androidx.annotation.CallSuper
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.extensions.setTextOrHide
import im.voyage.app.R

class LoginTitleItem_ : VectorEpoxyModel<LoginTitleItem.Holder>(R.layout.item_login_title), GeneratedModel<LoginTitleItem.Holder> {
    @JvmField
    var text: String? = null

    @CallSuper
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the state that the pre-bind and post-bind checks compare with.
        addWithDebugValidation(controller)
    }

    @CallSuper
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: LoginTitleItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun createNewHolder(parent: ViewParent): LoginTitleItem.Holder {
        return LoginTitleItem.Holder()
    }

    @CallSuper
    override fun handlePostBind(holder: LoginTitleItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(holder: LoginTitleItem.Holder) {
        // Binding writes only the text, and with no unbind override the view keeps it until the
        // next bind.
        holder.textView.setTextOrHide(text)
    }

    override fun id(id: Long): EpoxyModel<LoginTitleItem.Holder> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): EpoxyModel<LoginTitleItem.Holder> {
        super.id(id)
        return this
    }

    fun withTitleId(): im.vector.app.features.signout.soft.epoxy.LoginTitleItem_ {
        // Every model that uses this shares the id "title", so one list build should hold only one
        // of them.
        super.id("title")
        return this
    }

    override fun toString(): String {
        return "LoginTitleItem_{" +
                "text=" + text +
                "}" +
                super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LoginTitleItem_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (text != other.text) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // 31^5, as in a chained 31 * result hash
        val result = super.hashCode() * 28629151
        // The text adds its own hash to the scaled base hash, so two models with equal text and
        // equal base state hash the same.
        return result + (text?.hashCode() ?: 0)
    }

    // Changing the layout of this model is not supported
    override fun layout(layoutRes: Int): EpoxyModel<LoginTitleItem.Holder> {
        throw NullPointerException()
    }
}
