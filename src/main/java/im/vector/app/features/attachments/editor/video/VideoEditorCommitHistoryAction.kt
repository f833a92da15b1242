/*
 * Returns a callback that commits history each time it is called.
 */
package im.vector.app.features.attachments.editor.video

internal fun VideoEditorActivity.commitHistoryAction(): () -> Unit =
    {
        commitHistory()
    }
