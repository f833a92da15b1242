/*
 * Hosts the editing screen for a video or animated image. The intent extras set the source and an
 * optional compression target. The preview player on the texture surface (or the animated frame
 * player), a second MediaPlayer for scrub sound, the timeline, the seek bar and the crop overlay
 * all read and write the same trim range, volume, speed and direction fields. A main-looper
 * handler polls the player to move the playhead and stops at endUs, and a drag pauses playback,
 * seeks at a throttled rate and resumes afterwards. Committed changes are stored as Snapshots in
 * an EditorHistory that undo and redo walk and that keepHistory caches per source. Saving or
 * capturing a frame runs in lifecycleScope behind the export overlay.
 */
package im.vector.app.features.attachments.editor.video

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import im.vector.app.databinding.ActivityVideoEditorBinding
import im.vector.app.databinding.BottomSheetVideoSpeedBinding
import im.vector.app.features.attachments.editor.AspectRatioPicker
import im.vector.app.features.attachments.editor.EditorHistory
import im.vector.app.features.attachments.editor.EditorHistoryCache
import im.vector.app.features.attachments.editor.image.ImageEditorEdits
import im.vector.lib.animatedimage.AnimatedImageFormat
import im.vector.lib.attachmentviewer.VideoLastFrame
import im.vector.lib.mediatranscode.MediaSourceInfo
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.roundToInt

/** Result of the video editor. */
data class Output(
        val uri: Uri,
        val width: Int,
        val height: Int,
        val size: Long,
        val durationMs: Long,
        val mimeType: String,
        val edits: VideoEditorEdits,
        /** A captured still, not a shortened clip. */
        val isCapturedFrame: Boolean,
)

/** Snapshot of the editor's trim range, volume, direction, speed, crop geometry and turn. */
data class Snapshot(
        val startUs: Long,
        val endUs: Long,
        val volume: PlaybackVolume,
        val reversed: Boolean,
        val speed: PlaybackSpeed,
        val geometry: VideoCropOverlayView.State,
        val rotationDegrees: Int,
        val tiltDegrees: Float,
)

/**
 * The video editor: trims, crops, turns and re-times a video or an animated image before it is
 * sent. Intent extras: EXTRA_SOURCE_URI, EXTRA_DISPLAY_NAME, EXTRA_EDITS, EXTRA_ANIMATED_FORMAT and
 * the compression target EXTRA_TARGET_WIDTH / EXTRA_TARGET_HEIGHT.
 */
@AndroidEntryPoint
class VideoEditorActivity : Hilt_VideoEditorActivity() {

    /** The video being edited (EXTRA_SOURCE_URI). */
    val sourceUri: Uri by lazy { Uri.parse(intent.getStringExtra("EXTRA_SOURCE_URI")) }

    /** The video's length in microseconds, once its metadata is read. */
    var durationUs = 0L

    override fun getBinding() = ActivityVideoEditorBinding.inflate(layoutInflater)

    /**
     * Shared by the playhead ticker, export progress posts and scrub-sound bursts; onDestroy
     * clears every callback on it.
     */
    val handler = Handler(Looper.getMainLooper())
    var displayName: String? = null
    /**
     * Compared with the current edits on save so an unchanged session just closes, and used with
     * the source URI as the key for the cached history.
     */
    var initialEdits: VideoEditorEdits? = null
    /** The animated image's format (EXTRA_ANIMATED_FORMAT); null for a video. */
    var animatedFormat: AnimatedImageFormat? = null
    /**
     * True only when EXTRA_ANIMATED_FORMAT named a known format; it chooses the animated frame
     * path over the texture-view player.
     */
    val isAnimated: Boolean get() = animatedFormat != null
    /**
     * Width to height, set only when both extras are positive; read by applyTargetSizeOverride.
     */
    private var targetSize: Pair<Int, Int>? = null

    /**
     * Supplies the display size that the aspect-ratio picker offers as the natural ratio.
     */
    var sourceInfo: MediaSourceInfo? = null
    /**
     * runExport takes the animated exporter path only while this file is non-null.
     */
    var animatedSource: File? = null
    /**
     * Gives the picker its natural size and lets captureFrame reuse the frame at the playhead.
     */
    var animatedPreview: AnimatedImageSource? = null
    /**
     * When set, it takes precedence over player in isPlaying, startPlayback and seekTo.
     */
    var animatedPlayer: AnimatedFramePlayer? = null

    var frameRate = 30f
    /**
     * Kept range in microseconds of source time; the seek bar counts milliseconds from startUs,
     * and the ticker stops at endUs.
     */
    var startUs = 0L
    var endUs = 0L
    var volume = PlaybackVolume()
    var playbackSpeed = PlaybackSpeed()
    var reversed = false
        /**
         * Changed only through setReversed, so the animated player and the menu check box follow
         * it.
         */
        private set
    /**
     * A ratio picked by the user or forced by the compression target; the aspect picker offers it
     * as the natural ratio ahead of the source's own size.
     */
    var lastCustomAspectRatio: Pair<Int, Int>? = null
    private var history = EditorHistory(MAX_HISTORY)

    /** The preview on the texture view, while it has a surface. */
    var player: EditorPreviewPlayer? = null
        set(value) {
            field = value
            // The old boost belongs to the old audio session, so it is released before a new one
            // is attached; runCatching turns a device that refuses the effect into a null boost.
            playerBoost?.release()
            playerBoost = value?.let { runCatching { LoudnessEnhancer(it.audioSessionId) }.getOrNull() }
        }
    /** Raises the level above the player's own maximum; null where the device has none. */
    var playerBoost: LoudnessEnhancer? = null
    val previewListener = LegacyEditorPreviewPlayer(this)
    /**
     * Released and cleared in onDestroy.
     */
    var surface: Surface? = null
    var resumePositionUs = 0L
    /**
     * Consumed by onPreviewReady, which clears it, cancels pauseOnFirstFrame and starts playback.
     */
    var resumePlaying = false
    /** The editor opens on a still frame: playback pauses once the first frame shows. */
    var pauseOnFirstFrame = true
    /**
     * The running save or frame capture; the overlay's cancel button cancels it.
     */
    var exportJob: Job? = null

    var fineMode = false
        set(value) {
            // A repeated value returns early so the animation does not restart.
            if (field == value) return
            field = value
            // Runs 0 to 1 when fine mode is entered and 1 to 0 when it is left; listener mode 1
            // writes each value into the timeline strip as fineProgress. In fine mode the time
            // labels show milliseconds.
            ValueAnimator.ofFloat(if (value) 0f else 1f, if (value) 1f else 0f).apply {
                duration = FINE_MODE_ANIMATION_MS
                addUpdateListener(VideoEditorAnimatorUpdateListener(views.videoEditorTimeline, 1))
                start()
            }
        }
    var scrubbing = false
    /**
     * Whether playback was running when the drag began; endScrubbing resumes only if it was.
     */
    private var resumeAfterScrub = false
    /**
     * Last edge time seen during a trim drag, used as the final position when the release reports
     * no moved edge.
     */
    var pendingEditedUs: Long? = null
    /**
     * Wall-clock time of the last real seek, for seekThrottled.
     */
    private var lastThrottledSeekAt = 0L
    /**
     * Set by every seek and tick; startPlayback reads it to decide whether to restart from
     * startUs.
     */
    private var playheadUs = 0L

    /** Plays short bursts of the sound at the playhead while scrubbing. */
    private var scrubAudio: MediaPlayer? = null
    /**
     * Set by the prepared listener and cleared by the error listener; scrub bursts and scrub
     * volume wait for it.
     */
    var audioReady = false
    var audioBurstActive = false
    /**
     * Ends a scrub burst: it pauses the scrub player if it is playing. The seek listener posts it
     * after each completed scrub seek.
     */
    val stopBlipRunnable = Runnable {
        runCatching { scrubAudio?.takeIf { it.isPlaying }?.pause() }
        audioBurstActive = false
    }

    /**
     * Re-posts itself every TICK_MS while the player plays. The loop ends when playback stops or
     * reaches endUs, because it then returns without posting again.
     */
    private val playheadTicker = object : Runnable {
        override fun run() {
            val player = player ?: return
            if (!player.isPlaying) return
            val positionUs = player.positionUs
            // Playback stops at the end of the kept range, not of the clip.
            if (positionUs >= endUs) stopAtEnd() else {
                setPlayhead(positionUs)
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a source URI the activity closes at once, before any view or player is set up.
        if (intent.getStringExtra("EXTRA_SOURCE_URI") == null) {
            finish()
            return
        }
        displayName = intent.getStringExtra("EXTRA_DISPLAY_NAME")
        initialEdits = IntentCompat.getParcelableExtra(intent, "EXTRA_EDITS", VideoEditorEdits::class.java)
        // Matches the extra by enum name; an unknown name leaves animatedFormat null, so the file
        // is treated as a video.
        animatedFormat = intent.getStringExtra("EXTRA_ANIMATED_FORMAT")?.let { name -> AnimatedImageFormat.values().firstOrNull { it.name == name } }
        val targetWidth = intent.getIntExtra("EXTRA_TARGET_WIDTH", 0)
        val targetHeight = intent.getIntExtra("EXTRA_TARGET_HEIGHT", 0)
        // A missing extra reads as 0 and leaves targetSize null.
        if (targetWidth > 0 && targetHeight > 0) targetSize = targetWidth to targetHeight

        setSupportActionBar(views.videoEditorToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = displayName
        // The number picks the action: 0 saves, 1 toggles playback, 2 cancels the export.
        views.videoEditorSaveButton.setOnClickListener(VideoEditorClickListener(this, 0))
        views.videoEditorPlayPause.setOnClickListener(VideoEditorClickListener(this, 1))
        views.videoEditorExportCancel.setOnClickListener(VideoEditorClickListener(this, 2))
        views.videoEditorTimeline.listener = VideoEditorProgressListener(this)
        views.videoEditorTimeline.onPlayheadDrag = VideoEditorThrottledScrubListener(this)
        views.videoEditorTimeline.onFineModeChanged = VideoEditorFineModeListener(this)
        // Seek bar progress is milliseconds from startUs: progress 1500 with startUs 2,000,000
        // scrubs to 3,500,000 µs.
        val seekBarScrub = VideoEditorScrubListener(this)
        views.videoEditorSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by setPlayhead reports fromUser false and is not treated as a
                // scrub.
                if (fromUser) seekBarScrub(startUs + progress * 1000L, true)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = seekBarScrub(startUs + seekBar.progress * 1000L, false)
        })
        setupRotationControls()
        // Starts with the overlay hidden and the save button enabled.
        showExportOverlay(false)
        views.videoEditorExportLabel.setText(if (isAnimated) R.string.animated_image_editor_exporting else R.string.video_editor_exporting)
        // Animated images draw into their own frame view and load through
        // LoadAnimatedMetadataTask. Videos wait for the texture surface, open the scrub-sound
        // player and load metadata in a coroutine.
        if (isAnimated) {
            views.videoEditorTextureView.visibility = View.GONE
            views.videoEditorAnimatedFrame.visibility = View.VISIBLE
            lifecycleScope.launch { LoadAnimatedMetadataTask(this@VideoEditorActivity).run() }
        } else {
            views.videoEditorAnimatedFrame.visibility = View.GONE
            views.videoEditorTextureView.surfaceTextureListener = VideoEditorSurfaceListener(this)
            openScrubAudio()
            lifecycleScope.launch { loadMetadata() }
        }
    }

    /**
     * Wires the crop overlay's callbacks and the dial through listener factories; the two buttons
     * turn the crop by a quarter turn each way.
     */
    private fun setupRotationControls() {
        val overlay = views.videoEditorCropOverlay
        overlay.onRotationChanged = dialValueListener()
        overlay.onEditFinished = commitHistoryAction()
        overlay.onTransformChanged = VideoEditorTransformListener(this)
        views.videoEditorDial.onValueChanged = rotationChangeListener(overlay)
        views.videoEditorRotateLeftButton.setOnClickListener { turn(-90f) }
        views.videoEditorRotateRightButton.setOnClickListener { turn(90f) }
    }

    /**
     * The dial reads the angle back from the overlay instead of using the sum, and a history step
     * is recorded.
     */
    private fun turn(degrees: Float) {
        val overlay = views.videoEditorCropOverlay
        overlay.setRotationAngle(overlay.rotationAngle + degrees)
        views.videoEditorDial.setValue(overlay.rotationAngle)
        commitHistory()
    }

    /**
     * Prepares a second MediaPlayer on the same source asynchronously. If any setup step throws,
     * the half-built player is released and scrubAudio stays null, so there is no scrub sound.
     */
    private fun openScrubAudio() {
        // Held outside runCatching so the failure branch can release it.
        var created: MediaPlayer? = null
        scrubAudio = runCatching {
            MediaPlayer().also { created = it }.apply {
                setDataSource(this@VideoEditorActivity, sourceUri)
                setOnPreparedListener(VideoEditorPreparedListener(this@VideoEditorActivity))
                setOnErrorListener(VideoEditorErrorListener(this@VideoEditorActivity, 0))
                setOnSeekCompleteListener(VideoEditorSeekListener(this@VideoEditorActivity, this))
                prepareAsync()
            }
        }.onFailure { created?.release() }.getOrNull()
    }

    override fun onPause() {
        pausePlayback()
        super.onPause()
    }

    override fun onDestroy() {
        // Pending ticker, burst and progress posts are dropped first, so none of them runs against
        // released players.
        handler.removeCallbacksAndMessages(null)
        releasePlayer()
        surface?.release()
        surface = null
        scrubAudio?.release()
        scrubAudio = null
        animatedPlayer?.release()
        animatedPlayer = null
        // Recycled bitmaps are cleared from the list so the timeline keeps no reference to them.
        views.videoEditorTimeline.thumbnails.forEach { it.recycle() }
        views.videoEditorTimeline.thumbnails.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.video_editor, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.video_editor_reverse)?.isChecked = reversed
        menu.findItem(R.id.video_editor_volume)?.title = getString(R.string.video_editor_volume_value, volumeLabel(volume))
        // Undo is enabled while the current index is above 0, and redo while it is below the last
        // stored entry.
        menu.findItem(R.id.video_editor_undo)?.isEnabled = history.terminalBits > 0
        menu.findItem(R.id.video_editor_redo)?.isEnabled = history.terminalBits < history.children.lastIndex
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.video_editor_reverse -> {
                setReversed(!reversed, true)
                // Toggling direction is one undoable step.
                commitHistory()
            }
            R.id.video_editor_speed -> showSpeedDialog()
            R.id.video_editor_volume -> showVolumeDialog()
            R.id.video_editor_aspect_ratio -> showAspectRatioPicker()
            R.id.video_editor_capture_frame -> captureFrame()
            R.id.video_editor_undo -> moveInHistory(-1)
            R.id.video_editor_redo -> moveInHistory(1)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun showSpeedDialog() {
        val dialog = BottomSheetDialog(this)
        val sheet = BottomSheetVideoSpeedBinding.inflate(layoutInflater)
        // Starts at the current speed's step, or at 1× when the speed is not in SPEEDS.
        var index = SPEEDS.indexOf(playbackSpeed.speed).takeIf { it >= 0 } ?: SPEEDS.indexOf(1f)
        fun show() {
            sheet.speedSeekBar.progress = index
            sheet.speedValue.text = "${SPEEDS[index]}×"
        }
        // The seek bar's steps are indices into SPEEDS, not speeds; for example, progress 6 is 2×.
        sheet.speedSeekBar.max = SPEEDS.lastIndex
        sheet.speedMinimum.text = "${SPEEDS.first()}×"
        sheet.speedMaximum.text = "${SPEEDS.last()}×"
        sheet.speedChangePitch.setText(R.string.video_editor_change_pitch)
        sheet.speedChangePitch.isChecked = playbackSpeed.changePitch
        sheet.speedStepDown.text = "−"
        sheet.speedStepUp.text = "+"
        sheet.speedSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                index = progress
                sheet.speedValue.text = "${SPEEDS[index]}×"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        // Both step buttons clamp to the ends of SPEEDS.
        sheet.speedStepDown.setOnClickListener { index = (index - 1).coerceAtLeast(0); show() }
        sheet.speedStepUp.setOnClickListener { index = (index + 1).coerceAtMost(SPEEDS.lastIndex); show() }
        sheet.speedReset.setOnClickListener { index = SPEEDS.indexOf(1f); show() }
        sheet.speedCancel.setOnClickListener { dialog.dismiss() }
        // Only Done applies the choice; Cancel or dismissing leaves the speed unchanged.
        sheet.speedDone.setOnClickListener {
            speedPickedListener().invoke(PlaybackSpeed(SPEEDS[index], sheet.speedChangePitch.isChecked))
            dialog.dismiss()
        }
        show()
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    private fun showVolumeDialog() {
        // Levels above 100% need the boost.
        val boost = hasPlayerBoostCheck()
        // Muted comes first, then each level in GAINS. Levels above 1 appear only when the boost
        // check passes, so without a boost the list is Mute, 25%, 50%, 75%, 100%.
        val choices = listOf(PlaybackVolume(muted = true)) + GAINS.filter { it <= 1f || boost() }.map { PlaybackVolume(it) }
        val picked = volumePickedListener()
        AlertDialog.Builder(this)
                .setTitle(R.string.video_editor_volume)
                .setSingleChoiceItems(choices.map(::volumeLabel).toTypedArray(), choices.indexOf(volume)) { dialog, which ->
                    picked(choices[which])
                    dialog.dismiss()
                }
                .show()
    }

    private fun showAspectRatioPicker() {
        // Falls back from the last custom ratio to the video's display size, then to the animated
        // image's size; it is null when none is known.
        val natural = lastCustomAspectRatio ?: sourceInfo?.let { it.displayWidth to it.displayHeight }
                ?: animatedPreview?.let { it.width to it.height }
        AspectRatioPicker.show(this, views.videoEditorCropOverlay.aspectRatio, natural, aspectRatioPickedListener())
    }

    /**
     * Truncates the percentage, so gain 1.5 reads 150%.
     */
    private fun volumeLabel(volume: PlaybackVolume) =
            if (volume.muted) getString(R.string.video_editor_mute) else "${(volume.gain * 100).toInt()}%"

    fun setReversed(reversed: Boolean, fromUser: Boolean) {
        this.reversed = reversed
        animatedPlayer?.reversed = reversed
        // Refreshes the reverse check box.
        invalidateOptionsMenu()
        // A video's preview plays forwards; the user is told that the export will not.
        if (fromUser && reversed && !isAnimated) Toast.makeText(this, R.string.video_editor_reversed_on_export, Toast.LENGTH_SHORT).show()
    }

    /** A compression target of another shape than the video locks the crop to its ratio. */
    fun applyTargetSizeOverride() {
        val (width, height) = targetSize ?: return
        val overlay = views.videoEditorCropOverlay
        // The check needs the overlay to know the video's size first.
        if (overlay.videoWidth <= 0 || overlay.videoHeight <= 0) return
        val ratio = width.toFloat() / height
        // Within 0.01 of the video's ratio counts as the same shape: a 1280×720 target against a
        // 1920×1080 video (both about 1.778) changes nothing.
        if (abs(ratio - overlay.videoWidth.toFloat() / overlay.videoHeight) < RATIO_TOLERANCE) return
        // Remembered so the aspect picker offers the target's ratio.
        lastCustomAspectRatio = width to height
        overlay.setAspectRatio(ratio)
    }

    /**
     * The animated player decides alone when it exists; otherwise the preview player decides, and
     * the result is false when there is none.
     */
    fun isPlaying(): Boolean = animatedPlayer?.isPlaying ?: (player?.isPlaying == true)

    fun startPlayback() {
        // From the end of the range, playback starts over at its beginning.
        if (playheadUs >= endUs || playheadUs < startUs) seekTo(startUs, false)
        // Animated images play through their own player and need no ticker.
        animatedPlayer?.let {
            it.play()
            updatePlayPause()
            return
        }
        val player = player ?: return
        player.play()
        // The speed is applied after play, because applyPlaybackSpeed sets it only on a playing
        // player.
        applyPlaybackSpeed()
        // Removing before posting keeps a single ticker loop, even when play is pressed twice.
        handler.removeCallbacks(playheadTicker)
        handler.post(playheadTicker)
        updatePlayPause()
    }

    fun pausePlayback() {
        handler.removeCallbacks(playheadTicker)
        animatedPlayer?.pause()
        player?.takeIf { it.isPlaying }?.pause()
        updatePlayPause()
    }

    private fun updatePlayPause() {
        views.videoEditorPlayPause.setImageResource(if (isPlaying()) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    /** The preview reached the end of the kept range (or of the clip): it stops and goes back to the start. */
    fun stopAtEnd() {
        pausePlayback()
        // Animates the playhead from where it stopped back to startUs, seeking the preview along
        // the way through listener mode 0.
        ValueAnimator.ofFloat(playheadUs.toFloat(), startUs.toFloat()).apply {
            duration = RETURN_ANIMATION_MS
            addUpdateListener(VideoEditorAnimatorUpdateListener(this@VideoEditorActivity, 0))
            start()
        }
    }

    /** The preview can play: it takes the edits' speed and volume and shows the playhead's frame. */
    fun onPreviewReady() {
        applyVolume()
        applyPlaybackSpeed()
        if (resumePlaying) {
            resumePlaying = false
            pauseOnFirstFrame = false
            startPlayback()
        }
    }

    fun releasePlayer() {
        handler.removeCallbacks(playheadTicker)
        player?.release()
        // The player setter also releases the loudness boost.
        player = null
    }

    fun beginScrubbing() {
        // Repeated calls during one drag keep the resumeAfterScrub value from the first call.
        if (scrubbing) return
        scrubbing = true
        resumeAfterScrub = isPlaying()
        pausePlayback()
    }

    /** Ends a drag at [timeUs] (or where it is); [resume] plays on if it played before the drag. */
    fun endScrubbing(timeUs: Long?, resume: Boolean) {
        scrubbing = false
        timeUs?.let {
            // The final position gets an exact seek.
            seekTo(it, true)
            setPlayhead(it)
        }
        if (resume && resumeAfterScrub) startPlayback()
        resumeAfterScrub = false
    }

    fun seekTo(timeUs: Long, exact: Boolean) {
        // Clamped to the whole clip, not to the kept range.
        playheadUs = timeUs.coerceIn(0, durationUs)
        animatedPlayer?.seekTo(playheadUs)
        // Exact only at the end of a drag; drags and animations use the inexact seek.
        player?.seekTo(playheadUs, exact)
        setPlayhead(playheadUs)
        // While scrubbing, a burst of the sound at the new place.
        val audio = scrubAudio
        // A burst needs an active drag, a prepared scrub player and sound that is not muted; the
        // seek listener starts playing once this seek completes.
        if (scrubbing && audioReady && audio != null && !volume.muted) {
            audioBurstActive = true
            // MediaPlayer seeks take whole milliseconds as an Int.
            runCatching { audio.seekTo((playheadUs / 1000).toInt()) }
        }
    }

    /** Seeks during a drag, at most every [THROTTLE_MS] unless the player gathers seeks itself. */
    fun seekThrottled(timeUs: Long) {
        val now = System.currentTimeMillis()
        // Unless the player coalesces seeks, a call within THROTTLE_MS of the last real seek only
        // moves the drawn playhead. Calls at 0, 50 and 90 ms seek at 0 and at 90.
        if (player?.coalescesSeeks != true && now - lastThrottledSeekAt < THROTTLE_MS) {
            setPlayhead(timeUs)
            return
        }
        lastThrottledSeekAt = now
        seekTo(timeUs, false)
    }

    /** Moves the playhead as an animation goes, seeking the preview with it. */
    fun applyPlayhead(timeUs: Long) {
        seekTo(timeUs, false)
    }

    /** Shows [timeUs] as the playhead on the timeline, the seek bar and the time label. */
    fun setPlayhead(timeUs: Long) {
        playheadUs = timeUs
        views.videoEditorTimeline.setPlayheadUs(timeUs)
        // Milliseconds from startUs, matching the seek bar's max from updateScrubberRange.
        views.videoEditorSeekBar.progress = ((timeUs - startUs) / 1000).toInt()
        views.videoEditorPlaybackTime.text = formatTime(timeUs, withMillis = fineMode)
        if (fineMode) updateDurationLabel()
    }

    fun updateScrubberRange() {
        // At least 1, so an empty range still gives the seek bar a length.
        views.videoEditorSeekBar.max = ((endUs - startUs) / 1000).toInt().coerceAtLeast(1)
        views.videoEditorSeekBar.progress = ((playheadUs - startUs) / 1000).toInt()
    }

    /** The kept length at the chosen speed, or the exact playhead time while in fine mode. */
    fun updateDurationLabel() {
        views.videoEditorDurationLabel.text = if (fineMode) {
            formatTime(playheadUs, withMillis = true)
        } else {
            // Divided by the speed: a 10 s range at 2× shows 0:05.
            formatTime(((endUs - startUs) / playbackSpeed.speed).toLong(), withMillis = false)
        }
    }

    fun applyTrimToAnimatedPlayer() {
        animatedPlayer?.setRange(startUs, endUs)
    }

    fun applyVolume() {
        // The players take at most 1; any gain above that is left to the boost.
        val level = if (volume.muted) 0f else volume.gain.coerceAtMost(1f)
        player?.setVolume(level)
        scrubAudio?.takeIf { audioReady }?.setVolume(level, level)
        playerBoost?.let {
            // Muted or a gain of 1 or less gives 1, which is 0 mB and disables the boost; gain 1.5
            // gives about 352 mB.
            val gain = if (volume.muted) 1f else volume.gain.coerceAtLeast(1f)
            // The boost's gain is in millibels: 2× is about 602 mB.
            it.setTargetGain((2000 * log10(gain)).roundToInt())
            it.enabled = gain > 1f
        }
    }

    fun applyPlaybackSpeed() {
        animatedPlayer?.speed = playbackSpeed.speed
        // Only a playing preview gets the speed; the second argument is the inverse of
        // changePitch.
        player?.takeIf { it.isPlaying }?.setSpeed(playbackSpeed.speed, !playbackSpeed.changePitch)
    }

    /**
     * Also resets the progress bar, and disables save while the overlay is shown.
     */
    fun showExportOverlay(show: Boolean) {
        views.videoEditorExportOverlay.visibility = if (show) View.VISIBLE else View.GONE
        views.videoEditorExportProgress.progress = 0
        views.videoEditorSaveButton.isEnabled = !show
    }

    /** Thumbnails of the clip at [count] even steps, scaled to the timeline's height. */
    suspend fun extractThumbnails(count: Int): List<Bitmap> {
        // At least 1, so a timeline not yet laid out still gives a usable height.
        val height = views.videoEditorTimeline.height.coerceAtLeast(1)
        val total = durationUs
        return withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                // Frames are taken at total*i/count, so with 8 s and count 4 they come from 0, 2,
                // 4 and 6 s and the end is never sampled; frames that come back null are skipped.
                VideoEditorThumbnailSetSourceAction(retriever, this@VideoEditorActivity).run()
                (0 until count).mapNotNull { VideoEditorThumbnailFrameAction(retriever, total * it / count, height).run() }
            } catch (e: Exception) {
                // Any exception discards the whole list, including frames already read.
                emptyList()
            } finally {
                // Runs on success and failure alike.
                VideoEditorThumbnailReleaseAction(retriever).run()
            }
        }
    }

    /**
     * A full-frame crop (0,0,1,1) stands in when the overlay has no crop, so snapshots compare by
     * value.
     */
    private fun currentSnapshot() = Snapshot(startUs, endUs, volume, reversed, playbackSpeed,
            VideoCropOverlayView.State(views.videoEditorCropOverlay.currentCrop() ?: android.graphics.RectF(0f, 0f, 1f, 1f)),
            views.videoEditorCropOverlay.rotationDegrees, views.videoEditorCropOverlay.tiltDegrees)

    /** Reopens the undo history kept for this source and these edits, or starts one. */
    fun startHistory() {
        // A miss starts a history that holds only the current state, at index 0.
        history = EditorHistoryCache.INSTANCE.find(sourceUri.toString(), initialEdits) ?: EditorHistory(MAX_HISTORY).apply {
            children.add(currentSnapshot())
            terminalBits = 0
        }
        (history.children.getOrNull(history.terminalBits) as? Snapshot)?.let { restore(it) }
        invalidateOptionsMenu()
    }

    /** Records the editor's state after the shown one, dropping the states undone before. */
    fun commitHistory() {
        val snapshot = currentSnapshot()
        // An unchanged state adds nothing, so a gesture that ends where it began leaves undo as it
        // was.
        if (history.children.getOrNull(history.terminalBits) == snapshot) return
        // Drops the redo branch above the current index before the new state is appended.
        while (history.children.size > history.terminalBits + 1) history.children.removeAt(history.children.lastIndex)
        history.children.add(snapshot)
        // Then drops the oldest entries until the size is at most history.symbol.
        while (history.children.size > history.symbol) history.children.removeAt(0)
        history.terminalBits = history.children.lastIndex
        invalidateOptionsMenu()
    }

    private fun moveInHistory(step: Int) {
        val index = history.terminalBits + step
        // An index out of range or an entry that is not a Snapshot leaves everything as it is.
        val snapshot = history.children.getOrNull(index) as? Snapshot ?: return
        history.terminalBits = index
        restore(snapshot)
        invalidateOptionsMenu()
    }

    private fun restore(snapshot: Snapshot) {
        startUs = snapshot.startUs
        endUs = snapshot.endUs
        volume = snapshot.volume
        playbackSpeed = snapshot.speed
        // fromUser false keeps the reversed toast from showing on undo.
        setReversed(snapshot.reversed, false)
        val overlay = views.videoEditorCropOverlay
        overlay.restoreEdits(snapshot.tiltDegrees, 1f, snapshot.rotationDegrees, snapshot.geometry.crop)
        views.videoEditorTimeline.setTrim(startUs, endUs)
        applyTrimToAnimatedPlayer()
        applyVolume()
        applyPlaybackSpeed()
        updateScrubberRange()
        updateDurationLabel()
    }

    /** Keeps the undo history for the next time this source is opened with [edits]. */
    fun keepHistory(edits: VideoEditorEdits?) {
        EditorHistoryCache.INSTANCE.put(sourceUri.toString(), edits, history)
    }

    suspend fun saveEdits(edits: VideoEditorEdits) = exportAndClose(edits)

    /** Writes the edited clip (or animated image) and returns what the caller gets. */
    internal suspend fun runExport(edits: VideoEditorEdits): VideoEditorExporter.Result {
        val progress = VideoEditorProgressListener(this)
        val source = animatedSource
        // The animated exporter needs the source file; without it the URI goes to the video
        // exporter.
        return if (isAnimated && source != null) {
            AnimatedImageExporter.export(this, source, animatedFormat!!, displayName, edits, progress, emptyList(), emptyList())
        } else {
            VideoEditorExporter.export(this, sourceUri, displayName, edits) { progress.onProgress(it) }
        }
    }

    /** Sends the frame at the playhead, with the crop and turn, as a picture instead of the clip. */
    private fun captureFrame() {
        pausePlayback()
        val positionUs = playheadUs
        val overlay = views.videoEditorCropOverlay
        // Only rotation and crop carry over to the picture; tilt, trim, speed and volume are not
        // passed.
        val edits = ImageEditorEdits(rotationDegrees = overlay.rotationAngle, crop = overlay.currentCrop())
        // An animated image's frame at the playhead is reused; for a video, the frame is grabbed
        // from the source on the IO dispatcher.
        val shown = animatedPreview?.frameAt(positionUs)?.bitmap
        views.videoEditorExportLabel.setText(R.string.video_editor_capturing_frame)
        showExportOverlay(true)
        exportJob = lifecycleScope.launch {
            // The copy keeps the still separate from the preview's bitmap.
            val frame = shown?.copy(Bitmap.Config.ARGB_8888, false)
                    ?: withContext(Dispatchers.IO) { VideoLastFrame.grab(this@VideoEditorActivity, sourceUri, positionUs) }
            // With no frame, the overlay closes and a toast reports the failure.
            if (frame == null) {
                showExportOverlay(false)
                Toast.makeText(this@VideoEditorActivity, R.string.video_editor_capture_frame_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            VideoEditorCaptureFrameAction(this@VideoEditorActivity, frame, positionUs, edits).run()
        }
    }

    companion object {
        private const val MAX_HISTORY = 50
        private const val TICK_MS = 30L
        private const val THROTTLE_MS = 80L
        private const val FINE_MODE_ANIMATION_MS = 200L
        private const val RETURN_ANIMATION_MS = 250L
        private const val RATIO_TOLERANCE = 0.01f
        /**
         * Must contain 1f, because the speed dialog falls back to and resets to the index of 1×.
         */
        private val SPEEDS = listOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f, 3f, 4f)
        private val GAINS = listOf(0.25f, 0.5f, 0.75f, 1f, 1.5f, 2f)

        /** The preview's end of stream, as the players' listeners report it. */
        @JvmStatic
        fun `_access$stopAtEnd`(activity: VideoEditorActivity) = activity.stopAtEnd()

        /** m:ss, or m:ss.mmm [withMillis]. */
        fun formatTime(timeUs: Long, withMillis: Boolean): String {
            // Negative times show as 0:00; 83,456,000 µs is 1:23, or 1:23.456 with milliseconds.
            val totalMs = timeUs.coerceAtLeast(0) / 1000
            val seconds = totalMs / 1000
            val base = "%d:%02d".format(seconds / 60, seconds % 60)
            return if (withMillis) base + ".%03d".format(totalMs % 1000) else base
        }
    }
}
