/*
 * Builds the Epoxy rows of the self-verification screen from its view state and passes row clicks
 * to a listener. buildModels picks one layout per state: done, cancelled, codes to compare while
 * unconfirmed, or else a waiting row with a cancel button. Texts come from string resources, and
 * the emoji come from a fixed table read at the state's emoji indexes.
 */
package im.vector.app.features.crypto.verification.self

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.resources.ColorProvider
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.crypto.verification.epoxy.BottomSheetVerificationWaitingItem_
import im.vector.app.features.html.EventHtmlRenderer
import im.vector.app.features.signout.soft.epoxy.LoginRedButtonItem_
import im.vector.app.features.signout.soft.epoxy.LoginTextItem_
import im.vector.app.features.signout.soft.epoxy.LoginTitleSmallItem_
import im.voyage.app.R

/** The rows of the self-verification screen: the request's progress, the codes to compare, and the answers. */
class SelfVerificationController(
        private val stringProvider: StringProvider,
        private val colorProvider: ColorProvider,
        private val eventHtmlRenderer: EventHtmlRenderer,
) : TypedEpoxyController<SelfVerificationViewState>() {

    /**
     * Set by the fragment while its view exists; while it is null, row clicks do nothing.
     */
    var listener: Listener? = null

    interface Listener {
        fun onClickCancel()
        fun onClickSasMatch()
        fun onClickSasMismatch()
        fun onClickDone()
    }

    override fun buildModels(data: SelfVerificationViewState?) {
        // Without a state, no rows are built.
        val state = data ?: return
        // Cases are checked in order, so isDone wins over isCancelled, and a cancelled request
        // that has codes shows only the cancelled title.
        when {
            state.isDone -> {
                title(R.string.verification_done)
                button("done", R.string.done) { listener?.onClickDone() }
            }
            state.isCancelled -> {
                title(R.string.verification_cancelled)
                button("done", R.string.done) { listener?.onClickDone() }
            }
            state.sasDecimal != null && !state.sasConfirmed -> {
                title(R.string.verification_sas_compare)
                add(LoginTextItem_().apply {
                    id("emoji")
                    // Each index picks an entry of SAS_EMOJI and the entries are joined by two
                    // spaces. A null list gives empty text, and an index outside 0..63 throws.
                    text = state.sasEmojiIndexes.orEmpty().joinToString("  ") { SAS_EMOJI[it] }
                })
                add(LoginTextItem_().apply {
                    id("decimal")
                    // For example, [1234, 5678, 9012] reads "1234 5678 9012".
                    text = state.sasDecimal.joinToString(" ")
                })
                button("match", R.string.verification_sas_match) { listener?.onClickSasMatch() }
                button("mismatch", R.string.verification_sas_do_not_match) { listener?.onClickSasMismatch() }
            }
            else -> {
                val waiting = BottomSheetVerificationWaitingItem_()
                waiting.id("waiting")
                // After the user confirms, the codes are no longer shown and this row waits for
                // the other device; with no transaction id, the request is still waiting for an
                // answer.
                waiting.title(stringProvider.getString(when {
                    state.sasConfirmed -> R.string.verification_sas_waiting
                    state.transactionId == null -> R.string.verification_request_waiting
                    else -> R.string.verification_request_started
                }))
                add(waiting)
                button("cancel", R.string.verification_cancel) { listener?.onClickCancel() }
            }
        }
    }

    /**
     * Every title uses the id "title", and each branch adds at most one.
     */
    private fun title(textRes: Int) {
        add(LoginTitleSmallItem_().apply {
            id("title")
            text = stringProvider.getString(textRes)
        })
    }

    /**
     * Each button gets its own id and a click handler that calls onClick.
     */
    private fun button(id: String, textRes: Int, onClick: () -> Unit) {
        add(LoginRedButtonItem_().apply {
            id(id)
            text = stringProvider.getString(textRes)
            listener = { onClick() }
        })
    }

    private companion object {
        /** The SAS protocol's 64 emoji, by index. */
        val SAS_EMOJI = listOf(
                "🐶", "🐱", "🦁", "🐎", "🦄", "🐷", "🐘", "🐰", "🐼", "🐓", "🐧", "🐢", "🐟", "🐙", "🦋", "🌷",
                "🌳", "🌵", "🍄", "🌏", "🌙", "☁️", "🔥", "🍌", "🍎", "🍓", "🌽", "🍕", "🎂", "❤️", "😀", "🤖",
                "🎩", "👓", "🔧", "🎅", "👍", "☂️", "⌛", "⏰", "🎁", "💡", "📕", "✏️", "📎", "✂️", "🔒", "🔑",
                "🔨", "☎️", "🏁", "🚂", "🚲", "✈️", "🚀", "🏆", "⚽", "🎸", "🎺", "🔔", "⚓", "🎧", "📁", "📌"
        )
    }
}
