package im.vector.app.features.attachments.preview

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/** Sends the chosen compression settings to the view model when the sheet closes. */
internal class CompressionSheetDismissListener(
    private val settingsRef: Ref.ObjectRef<CompressionSettings>,
    private val width: Int,
    private val height: Int,
    private val fragment: AttachmentsPreviewFragment,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        // This runs on every dismissal, so the latest sheet state is always sent. It is first
        // reduced by withoutRedundantSize against the original width and height.
        fragment.viewModel.handle(AttachmentsPreviewAction.SetCompression(settingsRef.element.withoutRedundantSize(width, height)))
    }
}
