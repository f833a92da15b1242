/*
 * Redraws the composer's related-message preview and ignores its argument. It redraws the gallery
 * when the gallery is visible, and otherwise the single image. It stops early when there is no
 * related event or while the related-message group is hidden.
 */
package im.vector.app.features.home.room.detail.composer

import android.view.View
import androidx.core.view.isVisible

class ComposerRelatedMessageRenderer(private val fragment: MessageComposerFragment) : (String?) -> Unit {
    override fun invoke(data: String?) {
        val composer = fragment.composer
        val views = composer.views
        val event = composer.relatedMessageEvent ?: return
        // Only refresh the preview while the related message is shown
        if (!(views.relatedMessageGroup as View).isVisible) {
            return
        }

        if (views.composerRelatedMessageGallery.isVisible) {
            composer.renderRelatedMessageGallery(event)
        } else {
            val originalRestoredEvent = composer.redactedContentRestorer.restoreEvent(event)
            // A redacted event counts as having visual content only when the restorer recovers its
            // original event.
            val hasVisualContent = originalRestoredEvent != null || !event.root.isRedacted()
            // The && short-circuits, so the image is rendered only when there is content to show.
            views.composerRelatedMessageImage.isVisible = hasVisualContent &&
                    composer.renderRelatedMessageImage(event, true)
        }
    }
}
