/*
 * Prepares the editor once the source is known. The player is loaded on the IO dispatcher, and the
 * screen closes with a toast if loading fails or the duration is not positive. Any initial edits
 * are then copied into the activity's state before the timeline and player receive them. The
 * waveform and the details come from caches, or else from background coroutines.
 */
package im.vector.app.features.attachments.editor.audio

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import im.vector.app.features.attachments.preview.AudioDetails
import im.vector.app.features.attachments.preview.WaveformCache
import im.vector.lib.mediatranscode.AudioWaveform
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Loads the player, restores the initial edits, then shows the waveform and the details. */
internal suspend fun AudioEditorActivity.loadSource() {
    val player = withContext(Dispatchers.IO) { loadPlayer() }
    if (player == null) {
        Toast.makeText(this, getString(R.string.audio_editor_load_failed), Toast.LENGTH_SHORT).show()
        finish()
        return
    }
    this.player = player
    // toLong is applied before the multiply by 1,000, so the product is computed as a Long; for
    // example, a duration of 2,500 gives 2,500,000.
    durationUs = player.duration.toLong() * 1_000L
    if (durationUs <= 0L) {
        // Nothing to edit without a positive duration.
        Toast.makeText(this, getString(R.string.audio_editor_load_failed), Toast.LENGTH_SHORT).show()
        finish()
        return
    }
    views.audioEditorTimeline.setDurationUs(durationUs)

    startUs = initialEdits?.startUs ?: 0L
    // A missing or non-positive end falls back to the whole length, so edits with an endUs of 0
    // trim nothing off the end.
    endUs = initialEdits?.endUs?.takeIf { it > 0L } ?: durationUs
    initialEdits?.volume?.let {
        volume = it
        invalidateOptionsMenu()
        applyVolume()
    }
    initialEdits?.speed?.let { playbackSpeed = it }
    if (initialEdits?.reversed == true) setReversed(true, false)
    views.audioEditorTimeline.setTrim(startUs, endUs)
    applyTrimToWaveform()
    updateDurationLabel()
    applyVolume()
    // Playback is positioned at the trim start, which is 0 when no edits were passed.
    seekTo(startUs)

    // Cached waveform and details are shown at once; otherwise they are loaded in the background.
    val cached = WaveformCache.cache[sourceUri.toString()]
    if (cached != null) {
        showWaveform(cached)
    } else {
        lifecycleScope.launch {
            val waveform = withContext(Dispatchers.Default) {
                val precomputed = WaveformCache.get(this@loadSource, sourceUri)
                    ?: AudioWaveform.extract(this@loadSource, sourceUri) { partial ->
                        // Partial levels are shown while the extraction runs.
                        handler.post { showWaveform(partial) }
                    }.also { if (it.isNotEmpty()) WaveformCache.put(this@loadSource, sourceUri, it) }
                precomputed
            }
            // An empty extraction is neither cached nor shown, which leaves any partial levels on
            // screen.
            if (waveform.isEmpty()) return@launch
            showWaveform(waveform)
        }
    }
    AudioDetails.cached(sourceUri, false)?.let(::showDetails)
        ?: lifecycleScope.launch { loadDetails() }
}
