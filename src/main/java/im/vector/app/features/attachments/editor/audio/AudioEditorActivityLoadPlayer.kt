package im.vector.app.features.attachments.editor.audio

import android.media.MediaPlayer

import timber.log.Timber

// Opens the source in a prepared MediaPlayer; logs and returns null if it cannot be opened.
internal fun AudioEditorActivity.loadPlayer(): MediaPlayer? = runCatching {
    MediaPlayer().apply {
        setDataSource(this@loadPlayer, sourceUri)
        setOnCompletionListener(AudioEditorCompletionListener(this@loadPlayer))
        setOnErrorListener(AudioEditorErrorListener())
        // Synchronous prepare; an exception here or in setDataSource is caught by runCatching and
        // yields null.
        prepare()
    }
}.onFailure { Timber.w(it, "AudioEditor: cannot open ${sourceUri}") }.getOrNull()
