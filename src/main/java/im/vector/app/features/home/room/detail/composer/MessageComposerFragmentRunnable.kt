package im.vector.app.features.home.room.detail.composer

/**
 * Runnable that restores the composer focus (variant 0) or reloads the emoji keyboard
 * (any other variant), as long as the fragment still has a view.
 */
internal class MessageComposerFragmentRunnable(
    private val fragment: MessageComposerFragment,
    private val variant: Int,
) : Runnable {
    override fun run() {
        when (variant) {
            // The view check skips the work when the fragment's view is gone by the time the
            // posted runnable runs.
            0 -> if (fragment.view != null) fragment.restoreComposerFocusIfLost()
            else -> if (fragment.view != null) fragment.emojiKeyboard().reload()
        }
    }
}
