/*
 * State selector that is true only while the composer edits a message whose latest content carries
 * an attachment.
 */
package im.vector.app.features.home.room.detail.composer

import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.api.session.room.timeline.getLastMessageContent

object IsMediaCaptionEditSelector : (MessageComposerViewState) -> Boolean {
    override fun invoke(state: MessageComposerViewState): Boolean {
        val sendMode = state.sendMode
        val currentContent = when {
            // Any non-edit mode, or a null timeline event, yields null, and so false.
            sendMode is SendMode.Edit -> sendMode.timelineEvent?.getLastMessageContent()
            else -> null
        }
        return currentContent is MessageWithAttachmentContent
    }
}
