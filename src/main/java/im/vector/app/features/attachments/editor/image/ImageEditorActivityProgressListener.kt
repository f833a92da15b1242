/*
 * Receives export progress percentages and posts each one to the UI thread, where it is passed to
 * the activity's setExportProgress.
 */
package im.vector.app.features.attachments.editor.image

import im.vector.lib.mediatranscode.VideoEditProgressListener

class ImageEditorActivityProgressListener(
    private val activity: ImageEditorActivity,
) : VideoEditProgressListener {
    override fun onProgress(progressPercent: Int) {
        activity.runOnUiThread {
            activity.setExportProgress(progressPercent)
        }
    }
}
