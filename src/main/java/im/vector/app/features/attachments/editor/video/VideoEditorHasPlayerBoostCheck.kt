/*
 * Returns a check that reports whether playerBoost is currently set.
 */
package im.vector.app.features.attachments.editor.video

internal fun VideoEditorActivity.hasPlayerBoostCheck(): () -> Boolean =
    { playerBoost != null }
