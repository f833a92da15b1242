/*
 * Bundles the editor's edits, optional crop ratio, censor boxes and picture scale into one record
 * that data class equality compares by value.
 */
package im.vector.app.features.attachments.editor.image

import im.vector.app.features.attachments.editor.image.ImageEditorView.CensorBox

data class Snapshot(
    val edits: ImageEditorEdits,
    val cropRatio: Float?,
    val censorRatios: ArrayList<CensorBox>,
    val pictureScale: Float
)
