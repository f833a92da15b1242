/*
 * Actions the share screen sends its view model: toggling a room's pick by id, or sending shared
 * text or shared attachments.
 */
package im.vector.app.features.share

import im.vector.app.core.platform.VectorViewModelAction
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData

sealed class IncomingShareAction : VectorViewModelAction {
    data class SelectRoom(val roomId: String) : IncomingShareAction()
    data class ShareText(val text: String) : IncomingShareAction()
    data class ShareMedia(val attachments: List<ContentAttachmentData>) : IncomingShareAction()
}
