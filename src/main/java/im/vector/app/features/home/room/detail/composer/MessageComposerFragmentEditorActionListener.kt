/*
 * Turns composer editor actions into sends: an IME send or done action, or an Enter press without
 * Shift on a device with a physical keyboard while the send-with-Enter preference is on. A
 * matching action sends the pill-expanded text and is reported as handled.
 */
package im.vector.app.features.home.room.detail.composer

import android.content.res.Configuration
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import im.vector.app.features.html.expandPillSpans

internal class MessageComposerFragmentEditorActionListener(
    private val fragment: MessageComposerFragment,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Masking drops the IME option flags, so only the action code is compared.
        val imeActionSend = actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_SEND
        val imeActionDone = actionId and EditorInfo.IME_MASK_ACTION == EditorInfo.IME_ACTION_DONE
        val keyboardSend = event?.takeIf {
            !it.isShiftPressed && it.keyCode == KeyEvent.KEYCODE_ENTER &&
                fragment.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS &&
                fragment.vectorPreferences.sendMessageWithEnter()
        } != null
        return if (imeActionSend || imeActionDone || keyboardSend) {
            fragment.sendTextMessage(v.text.expandPillSpans(), null)
            true
        } else {
            false
        }
    }
}
