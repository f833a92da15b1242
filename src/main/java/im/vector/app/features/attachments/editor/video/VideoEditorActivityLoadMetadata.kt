/*
 * Probes the source video off the main thread and closes the editor if it has no usable duration.
 * Otherwise it seeds the timeline and crop overlay from the probed values and from any edits
 * passed in as initialEdits. Once trim, volume, reversal, speed and crop are restored, the probe
 * result is kept in sourceInfo and startHistory is called, so history starts from the restored
 * state. Thumbnail extraction runs last, and waits until the timeline has a layout.
 */
package im.vector.app.features.attachments.editor.video

import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.lifecycleScope
import im.vector.lib.attachmentviewer.VideoLastFrame
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Probe the source for duration/dimensions and restore any edits from a
 * previous pass through the editor, then begin extracting thumbnails.
 */
internal suspend fun VideoEditorActivity.loadMetadata() {
    val info = withContext(Dispatchers.IO) {
        VideoLastFrame.probe(this@loadMetadata, sourceUri)
    }
    // A missing probe or a zero or negative duration shows an error and finishes, leaving all
    // editor state unset.
    if (info == null || info.durationUs <= 0) {
        Toast.makeText(this, getString(R.string.video_editor_load_failed), Toast.LENGTH_SHORT).show()
        finish()
        return
    }
    durationUs = info.durationUs
    frameRate = info.frameRate

    views.videoEditorTimeline.apply {
        setDurationUs(this@loadMetadata.durationUs)
        frameRate = this@loadMetadata.frameRate
    }

    startUs = initialEdits?.startUs ?: 0L
    // An end of 0 or no end means untrimmed: with durationUs = 8_000_000 and a saved endUs of 0,
    // endUs becomes 8_000_000.
    endUs = initialEdits?.endUs?.takeIf { it > 0L } ?: durationUs
    initialEdits?.volume?.let { volume ->
        this@loadMetadata.volume = volume
        invalidateOptionsMenu()
        applyVolume()
    }
    if (initialEdits?.reversed == true) {
        setReversed(true, false)
    }
    initialEdits?.speed?.let { playbackSpeed = it }
    views.videoEditorCropOverlay.setVideoSize(info.displayWidth, info.displayHeight)
    applyTargetSizeOverride()
    views.videoEditorCropOverlay.restoreEdits(
        initialEdits?.tiltDegrees ?: 0f,
        1f,
        initialEdits?.rotationDegrees ?: 0,
        initialEdits?.crop,
    )
    views.videoEditorTimeline.setTrim(startUs, endUs)

    updateScrubberRange()
    updateDurationLabel()

    sourceInfo = info
    startHistory()

    // Resets the strip to 10 empty slots and fills them in the background.
    fun extractThumbnails() {
        val strip = views.videoEditorTimeline
        strip.thumbnails.forEach { it.recycle() }
        strip.thumbnails.clear()
        strip.thumbnailCount = 10
        strip.invalidate()
        lifecycleScope.launch {
            // Resolves to the one-argument extractThumbnails, not this local function, which takes
            // no arguments.
            val thumbs = extractThumbnails(10)
            // Recycles whatever the strip holds by now before swapping in the new bitmaps; the job
            // is cancelled with lifecycleScope if the activity is destroyed.
            strip.thumbnails.forEach { it.recycle() }
            strip.thumbnails.clear()
            strip.thumbnails += thumbs
            strip.invalidate()
        }
    }

    // Extract now if the strip is already laid out, otherwise after its next layout.
    if (ViewCompat.isLaidOut(views.videoEditorTimeline) &&
        !views.videoEditorTimeline.isLayoutRequested
    ) {
        extractThumbnails()
    } else {
        views.videoEditorTimeline.doOnNextLayout {
            extractThumbnails()
        }
    }
}
