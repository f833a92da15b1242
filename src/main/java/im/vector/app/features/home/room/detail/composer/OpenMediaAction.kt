/*
 * Opens a file the composer produced and picks the route by MIME type. Images and videos go to the
 * in-app media viewer, built from the mxc URL. Anything else goes to an external app chooser over
 * the external URI. It returns at once when the fragment is detached or has no view.
 */
package im.vector.app.features.home.room.detail.composer

import android.content.Intent
import android.net.Uri
import im.vector.app.core.utils.safeStartActivity
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.media.VideoContentRenderer

class OpenMediaAction(private val fragment: MessageComposerFragment, private val action: MessageComposerViewEvents.OpenMedia) : () -> Unit {
    override fun invoke() {
        // Guards requireActivity and the _binding!! dereferences below, which would throw on a
        // detached or view-less fragment.
        if (!fragment.isAdded || fragment.view == null) {
            return
        }

        val activity = fragment.requireActivity()
        // Built once and reused as the video's thumbnail data; the mxc URL doubles as the event
        // id, and size is capped at 2048 wide by 1024 high.
        val data = ImageContentRenderer.Data(
            eventId = action.mxcUrl,
            filename = action.file.name,
            mimeType = action.mimeType,
            url = action.mxcUrl,
            elementToDecrypt = null,
            height = null,
            maxHeight = 1024,
            width = null,
            maxWidth = 2048
        )
        if (action.mimeType?.startsWith("image/") == true) {
            fragment.dismissViewLoadingOnPause = true
            fragment.navigator.openMediaViewer(
                activity = activity,
                roomId = fragment.roomId,
                mediaData = data,
                view = fragment._binding!!.rootView,
                inMemory = true,
                options = null
            )
        } else if (action.mimeType?.startsWith("video/") == true) {
            fragment.dismissViewLoadingOnPause = true
            fragment.navigator.openMediaViewer(
                activity = activity,
                roomId = fragment.roomId,
                mediaData = VideoContentRenderer.Data(
                    eventId = action.mxcUrl,
                    filename = action.file.name,
                    mimeType = action.mimeType,
                    url = action.mxcUrl,
                    elementToDecrypt = null,
                    thumbnailMediaData = data
                ),
                view = fragment._binding!!.rootView,
                inMemory = true,
                options = null
            )
        } else {
            val viewIntent = Intent("android.intent.action.VIEW").apply {
                setDataAndType(Uri.parse(requireNotNull(this@OpenMediaAction.action.externalUri)), this@OpenMediaAction.action.mimeType ?: "*/*")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // Unlike the viewer branches, this one dismisses the loading dialog itself and leaves
            // dismissViewLoadingOnPause unset.
            safeStartActivity(fragment.requireContext(), Intent.createChooser(viewIntent, null))
            fragment.dismissLoadingDialog()
            fragment.slashCommandLoadingShown = false
        }
    }
}
