package im.vector.app.features.attachments.editor.video

/** Mirrors an angle change onto the rotation dial. */
internal fun VideoEditorActivity.dialValueListener(): (Float) -> Unit =
    { degrees -> views.videoEditorDial.setValue(degrees) }
