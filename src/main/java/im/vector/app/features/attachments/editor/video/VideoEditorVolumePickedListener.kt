/*
 * Returns a callback that stores the picked volume, refreshes the options menu, applies it and
 * commits history.
 */
package im.vector.app.features.attachments.editor.video

internal fun VideoEditorActivity.volumePickedListener(): (PlaybackVolume) -> Unit =
    {
        volume = it
        invalidateOptionsMenu()
        applyVolume()
        commitHistory()
    }
