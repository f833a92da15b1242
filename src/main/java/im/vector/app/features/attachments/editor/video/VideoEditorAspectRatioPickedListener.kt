/*
 * Returns a callback that remembers a custom ratio when one is given, applies the ratio to the
 * crop overlay and commits history.
 */
package im.vector.app.features.attachments.editor.video

internal fun VideoEditorActivity.aspectRatioPickedListener(): (Float?, Pair<Int, Int>?) -> Unit =
    { ratio, customRatio ->
        if (customRatio != null) {
            lastCustomAspectRatio = customRatio
        }
        views.videoEditorCropOverlay.setAspectRatio(ratio)
        commitHistory()
    }
