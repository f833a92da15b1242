/*
 * Back-press callback that hides the attachment type selector; it is created disabled, so it
 * handles presses only once enabled.
 */
package im.vector.app.features.home.room.detail.composer

import androidx.activity.OnBackPressedCallback

class CloseSelectorOnBackCallback(private val fragment: MessageComposerFragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() = fragment.attachmentTypeSelector.hide()
}
