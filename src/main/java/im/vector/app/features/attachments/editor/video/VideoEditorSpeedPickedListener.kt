/*
 * Returns a callback that stores the picked speed, applies it, refreshes the duration label and
 * commits history.
 */
package im.vector.app.features.attachments.editor.video

internal fun VideoEditorActivity.speedPickedListener(): (PlaybackSpeed) -> Unit =
    { picked ->
        playbackSpeed = picked
        applyPlaybackSpeed()
        updateDurationLabel()
        commitHistory()
    }
