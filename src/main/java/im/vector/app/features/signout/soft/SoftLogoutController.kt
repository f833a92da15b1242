/*
 * Builds the soft-logout screen's rows from each SoftLogoutViewState and routes the user's input
 * back through a Listener. The fragment feeds states in with setData and registers itself as the
 * listener. Typing, submitting and clearing then reach it as passwordEdited, signinSubmit and
 * clearData, which it turns into view-model actions. The form's submit button and error text
 * follow the asynchronous login state.
 */
package im.vector.app.features.signout.soft

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.signout.soft.epoxy.LoginPasswordFormItem_
import im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_
import im.vector.app.features.signout.soft.epoxy.LoginTextItem_
import im.vector.app.features.signout.soft.epoxy.LoginTitleItem_
import im.vector.app.features.signout.soft.epoxy.LoginTitleSmallItem_
import im.voyage.app.R

/**
 * The rows of the soft-logout screen: the notice, the password form (its refusal under the field)
 * and the clearing of the data kept on the device.
 */
class SoftLogoutController(
        private val stringProvider: StringProvider,
        private val errorFormatter: DefaultErrorFormatter,
) : TypedEpoxyController<SoftLogoutViewState>() {

    /**
     * Set only while a view exists. Every callback goes through a safe call, so input that arrives
     * after it is cleared is dropped.
     */
    var listener: Listener? = null

    interface Listener {
        fun passwordEdited(password: String)
        fun signinSubmit(password: String)
        fun clearData()
    }

    /**
     * A null state builds nothing. Each row has a fixed id, so rebuilds update rows in place.
     * Submit is enabled only with a non-empty password and no login running: "abc" during Loading
     * gives disabled, "" gives disabled. A failed login shows its error as human-readable text,
     * and any other state clears it.
     */
    override fun buildModels(data: SoftLogoutViewState?) {
        val state = data ?: return
        add(LoginTitleItem_().apply { id("title"); text = stringProvider.getString(R.string.soft_logout_title) })
        add(LoginTitleSmallItem_().apply { id("signTitle"); text = stringProvider.getString(R.string.soft_logout_signin_title) })
        add(LoginTextItem_().apply { id("signText"); text = stringProvider.getString(R.string.soft_logout_signin_notice, state.userId) })
        add(LoginPasswordFormItem_().apply {
            id("passwordForm")
            passwordValue = state.enteredPassword
            submitEnabled = state.enteredPassword.isNotEmpty() && state.asyncLoginAction !is Loading
            errorText = (state.asyncLoginAction as? Fail)?.error?.let { errorFormatter.toHumanReadable(it) }
            onPasswordEdited = { listener?.passwordEdited(it) }
            // Sends the password captured when this row was built. Each edit goes through the
            // state and leads to a rebuild, so the captured value follows the field.
            submitClickListener = { listener?.signinSubmit(state.enteredPassword) }
        })
        add(LoginTitleSmallItem_().apply { id("clearDataTitle"); text = stringProvider.getString(R.string.soft_logout_clear_data_title) })
        add(LoginTextItem_().apply { id("clearDataText"); text = stringProvider.getString(R.string.soft_logout_clear_data_notice) })
        add(LoginRedButtonItem_().apply {
            withClearDataSubmitId()
            text = stringProvider.getString(R.string.soft_logout_clear_data_submit)
            // Qualified so it reaches the controller's listener rather than the item's own
            // listener property that is being set here.
            listener = { this@SoftLogoutController.listener?.clearData() }
        })
    }
}
