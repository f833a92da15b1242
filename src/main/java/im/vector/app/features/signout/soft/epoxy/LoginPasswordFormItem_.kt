/*
 * The model for the password row. The controller sets its public fields on each build; bind copies
 * them into the Holder's views and hooks up a text watcher and a click listener, and unbind or a
 * rebind with a new model takes them off again. Equality covers the shown values and whether each
 * callback is set, not the callbacks themselves. The pre-bind and post-bind checks require the
 * fields to stay unchanged from add until the end of bind.
 */
package im.vector.app.features.signout.soft.epoxy

import android.view.ViewParent
import androidx.annotation.CallSuper
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.extensions.LoginPasswordTextWatcher
import im.voyage.app.R

/**
 * Model for the password row of the soft-logout screen: the typed password goes to
 * [onPasswordEdited], submit to [submitClickListener]; the password and error decide equality.
 */
class LoginPasswordFormItem_ : VectorEpoxyModel<LoginPasswordFormItem.Holder>(R.layout.item_login_password_form), GeneratedModel<LoginPasswordFormItem.Holder> {
    @JvmField
    var passwordValue: String = ""

    @JvmField
    var submitEnabled: Boolean = false

    @JvmField
    var errorText: String? = null

    @JvmField
    var onPasswordEdited: ((String) -> Unit)? = null

    @JvmField
    var submitClickListener: (() -> Unit)? = null

    /**
     * The watcher added by this model's last bind, kept so that exactly that instance can be
     * removed later.
     */
    private var watcher: LoginPasswordTextWatcher? = null

    @CallSuper
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model for Epoxy's check that it is not changed after being added;
        // handlePreBind and handlePostBind then run that check.
        addWithDebugValidation(controller)
    }

    @CallSuper
    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: LoginPasswordFormItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun createNewHolder(parent: ViewParent): LoginPasswordFormItem.Holder {
        return LoginPasswordFormItem.Holder()
    }

    @CallSuper
    override fun handlePostBind(holder: LoginPasswordFormItem.Holder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun bind(holder: LoginPasswordFormItem.Holder) {
        // The field keeps what is typed; it is set only when it differs, so the cursor stays put.
        if (holder.passwordField.text.toString() != passwordValue) holder.passwordField.setText(passwordValue)
        holder.passwordFieldTil.error = errorText
        holder.submit.isEnabled = submitEnabled
        holder.submit.setOnClickListener { submitClickListener?.invoke() }
        // A new watcher is made on each bind. Without the removals in unbind and in the
        // previous-model bind, watchers would stack on the field and each edit would be reported
        // once per watcher.
        watcher = LoginPasswordTextWatcher(this).also { holder.passwordField.addTextChangedListener(it) }
    }

    override fun bind(holder: LoginPasswordFormItem.Holder, previouslyBoundModel: EpoxyModel<*>) {
        // A rebind with a new model skips unbind, so the previous model's watcher is taken off here.
        if (previouslyBoundModel is LoginPasswordFormItem_) {
            previouslyBoundModel.watcher?.let { holder.passwordField.removeTextChangedListener(it) }
            previouslyBoundModel.watcher = null
        }
        super.bind(holder, previouslyBoundModel)
    }

    override fun unbind(holder: LoginPasswordFormItem.Holder) {
        super.unbind(holder)
        // Removing the watcher and click listener stops a recycled view from calling into this
        // model's callbacks.
        holder.passwordField.removeTextChangedListener(watcher)
        watcher = null
        holder.submit.setOnClickListener(null)
    }

    override fun id(id: Long): EpoxyModel<LoginPasswordFormItem.Holder> {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): EpoxyModel<LoginPasswordFormItem.Holder> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        // The password is masked so it does not show up wherever the model is printed.
        return "LoginPasswordFormItem_{passwordValue=***, submitEnabled=$submitEnabled, errorText=$errorText}" + super.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LoginPasswordFormItem_ || !super.equals(other)) return false
        // The callbacks are compared only by whether they are set. The controller creates new
        // lambdas on every build, so comparing the lambdas themselves would make every build look
        // changed.
        return passwordValue == other.passwordValue && submitEnabled == other.submitEnabled && errorText == other.errorText &&
                (onPasswordEdited == null) == (other.onPasswordEdited == null) && (submitClickListener == null) == (other.submitClickListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + passwordValue.hashCode()
        result = 31 * result + submitEnabled.hashCode()
        result = 31 * result + (errorText?.hashCode() ?: 0)
        // Mirrors equals: each callback adds 1 or 0, so models that are equal also hash alike.
        result = 31 * result + (if (onPasswordEdited != null) 1 else 0)
        return 31 * result + (if (submitClickListener != null) 1 else 0)
    }
}
