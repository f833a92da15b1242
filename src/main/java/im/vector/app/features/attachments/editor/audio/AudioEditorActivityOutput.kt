package im.vector.app.features.attachments.editor.audio

import android.net.Uri

// Result of an export: the written file, its size and duration, and the edits applied.
data class AudioEditorActivityOutput(
    val uri: Uri,
    val size: Long,
    val durationMs: Long,
    val edits: AudioEditorEdits,
)
