/*
 * Runs an open action only once the soft keyboard is gone, and can set the composer to bring the
 * keyboard back afterwards. It hides the keyboard and waits for it to close, and on Android R and
 * newer it may first wait for an IME animation. A queued pending action takes precedence over the
 * passed one. Pending state is always cleared at the end.
 */
package im.vector.app.features.home.room.detail

import android.os.Build
import im.vector.app.core.extensions.hideKeyboard
import im.vector.app.features.home.room.detail.composer.MessageComposerFragment
import im.voyage.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun TimelineFragment.openAfterKeyboardDismissal(restoreKeyboardOnReturn: Boolean, open: () -> Unit) {
    try {
        // The keyboard is restored later if the caller asks for it or it is showing now.
        val shouldRestoreKeyboard = restoreKeyboardOnReturn || isKeyboardVisible()
        if (shouldRestoreKeyboard && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On timeout this returns null instead of throwing, so a stalled animation only delays
            // the flow by 1000 ms.
            withTimeoutOrNull(1_000) {
                awaitImeAnimationEnd(vectorBaseActivity)
            }
        }

        val messageComposerFragment =
            childFragmentManager.findFragmentById(R.id.composerContainer) as? MessageComposerFragment
        messageComposerFragment?.let {
            it.composerHadFocus = false
            it.composer.editText.clearFocus()
            it.emojiKeyboard().close()
        }
        view?.hideKeyboard()
        withTimeoutOrNull(1_000) {
            waitForKeyboardToClose()
        }

        delay(16)
        // With no composer fragment found, nothing is flagged even when restoring was wanted.
        if ((shouldRestoreKeyboard || pendingKeyboardRestore) && messageComposerFragment != null) {
            messageComposerFragment.emojiKeyboard().restoreKeyboardOnNextResume = true
        }
        (pendingOpenAfterKeyboardDismissal ?: open).invoke()
    } finally {
        // Runs on cancellation or on a throw from the action too, so stale flags never carry over
        // to the next call.
        pendingOpenAfterKeyboardDismissal = null
        pendingKeyboardRestore = false
        openingAfterKeyboardDismissal = false
    }
}
