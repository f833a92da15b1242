package im.vector.app.features.attachments.editor.video

/**
 * Applies rotation angle changes to the crop overlay.
 */
internal fun VideoEditorActivity.rotationChangeListener(overlay: VideoCropOverlayView): (Float, Boolean) -> Unit =
    { degrees, immediate ->
        overlay.setRotationAngle(degrees)
        if (!immediate) commitHistory()
    }
