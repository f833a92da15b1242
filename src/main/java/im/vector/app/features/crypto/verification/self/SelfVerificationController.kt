package im.vector.app.features.crypto.verification.self

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.crypto.verification.epoxy.BottomSheetVerificationWaitingItem_
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_
import im.voyage.app.R

/** The rows of the self-verification screen: the request's progress and its cancelling. */
class SelfVerificationController(
        private val stringProvider: StringProvider,
        private val colorProvider: ColorProvider,
        private val eventHtmlRenderer: EventHtmlRenderer,
) : TypedEpoxyController<SelfVerificationViewState>() {

    var listener: Listener? = null

    interface Listener {
        fun onClickCancel()
    }

    override fun buildModels(data: SelfVerificationViewState?) {
        val state = data ?: return
        val waiting = BottomSheetVerificationWaitingItem_()
        waiting.id("waiting")
        waiting.title(stringProvider.getString(
                if (state.transactionId == null) R.string.verification_request_waiting else R.string.verification_request_started))
        add(waiting)
        add(LoginRedButtonItem_().apply {
            id("cancel")
            text = stringProvider.getString(R.string.verification_cancel)
            listener = { this@SelfVerificationController.listener?.onClickCancel() }
        })
    }
}
