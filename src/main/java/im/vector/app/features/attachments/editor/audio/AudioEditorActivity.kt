/*
 * An activity that loads the audio source named by its intent, previews it through a MediaPlayer,
 * and keeps the trim range, volume, speed and reverse flag in its own fields. A ticker on the main
 * looper drives the timeline and waveform during playback. Separate listener classes, each given
 * this activity, call back into public methods such as startPlayback, beginScrubbing and
 * setPlayhead. runExport writes the edits into the cache folder.
 */
package im.vector.app.features.attachments.editor.audio

import android.content.Intent
import android.media.MediaPlayer
import android.media.audiofx.LoudnessEnhancer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.databinding.ActivityAudioEditorBinding
import im.vector.app.features.attachments.editor.video.PlaybackSpeed
import im.vector.app.features.attachments.editor.video.PlaybackVolume
import im.vector.app.features.attachments.preview.AudioDetails
import im.vector.lib.mediatranscode.AudioEditExporter
import im.vector.lib.mediatranscode.AudioEditSpec
import im.voyage.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.log10

/**
 * The audio editor: trims a clip on the timeline, sets its volume and speed and whether it plays
 * backwards, previews it, and exports the result as AAC for the attachment preview.
 *
 * Intent extras: EXTRA_SOURCE_URI, EXTRA_DISPLAY_NAME and the EXTRA_EDITS made earlier.
 */
@AndroidEntryPoint
class AudioEditorActivity : Hilt_AudioEditorActivity() {

    override fun getBinding() = ActivityAudioEditorBinding.inflate(layoutInflater)

    /**
     * Runs the playhead ticker on the main looper; onDestroy clears every callback it holds.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var sourceUri: Uri
    var initialEdits: AudioEditorEdits? = null
    private var displayName: String? = null

    var player: MediaPlayer? = null
        set(value) {
            field = value
            // Each new player, or null, first releases the previous boost, since a
            // LoudnessEnhancer is tied to one audio session.
            boost?.release()
            // Creating the enhancer throws where the effect is unsupported, and runCatching turns
            // that into a null boost.
            boost = value?.let { runCatching { LoudnessEnhancer(it.audioSessionId) }.getOrNull() }
        }
    /** Raises the level above the player's own maximum; null where the device has none. */
    var boost: LoudnessEnhancer? = null
    var exportJob: Job? = null

    /**
     * These times are in microseconds, while MediaPlayer and the waveform use milliseconds, hence
     * the factors of 1000 below.
     */
    var durationUs = 0L
    var startUs = 0L
    var endUs = 0L
    var volume = PlaybackVolume()
    var playbackSpeed = PlaybackSpeed()
    var reversed = false
        private set
    var fineMode = false
    var lastSeekAt = 0L
    private var playheadUs = 0L
    private var scrubbing = false
    /**
     * Whether a drag interrupted playback, so that endScrubbing can resume it.
     */
    private var resumeAfterScrub = false

    private val playheadTicker = object : Runnable {
        override fun run() {
            val player = player ?: return
            if (!player.isPlaying) return
            // currentPosition is in milliseconds, so it is scaled up before comparing it with
            // endUs.
            val positionUs = player.currentPosition * 1000L
            if (positionUs >= endUs) {
                // Playback stops at the end of the kept range, not of the clip.
                pausePlayback()
                setPlayhead(endUs, true)
            } else {
                setPlayhead(positionUs, true)
                // The ticker reposts itself every 30 ms. It stops once the player is gone, paused
                // or past endUs, since none of those paths reposts.
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a source URI there is nothing to edit, so the activity finishes and returns
        // before any view setup.
        sourceUri = Uri.parse(intent.getStringExtra("EXTRA_SOURCE_URI") ?: run { finish(); return })
        displayName = intent.getStringExtra("EXTRA_DISPLAY_NAME")
        initialEdits = IntentCompat.getParcelableExtra(intent, "EXTRA_EDITS", AudioEditorEdits::class.java)
        setSupportActionBar(views.audioEditorToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        views.audioEditorName.text = displayName
        // The second argument tells the shared listener class which button it serves.
        views.audioEditorSaveButton.setOnClickListener(AudioEditorClickListener(this, 0))
        views.audioEditorExportCancel.setOnClickListener(AudioEditorClickListener(this, 1))
        views.audioEditorArt.setOnClickListener { AudioEditorPlayPauseAction(this).invoke() }
        views.audioEditorScrim.setOnTouchListener(AudioEditorWaveformTouchListener(this))
        views.audioEditorWaveform.onSeek = AudioEditorScrubPhaseHandler(this)
        val progressListener = AudioEditorProgressListener(this)
        views.audioEditorTimeline.listener = progressListener
        views.audioEditorTimeline.onPlayheadDrag = AudioEditorScrubHandler(this)
        views.audioEditorTimeline.onFineModeChanged = AudioEditorFineModeHandler(this)
        // Starting hidden also enables the save button and zeroes the progress bar.
        showExportOverlay(false)
        // Loading runs in the lifecycle scope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadSource() }
    }

    override fun onPause() {
        // Pausing when the screen is left stops the audio and removes the ticker.
        pausePlayback()
        super.onPause()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, the ticker included, before the player is
        // released.
        handler.removeCallbacksAndMessages(null)
        player?.release()
        // Setting null also releases the boost through the property's setter.
        player = null
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.audio_editor, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The menu mirrors the current state each time it is prepared; setReversed calls
        // invalidateOptionsMenu to refresh it.
        menu.findItem(R.id.audio_editor_reverse)?.isChecked = reversed
        menu.findItem(R.id.audio_editor_volume)?.title = getString(R.string.audio_editor_volume_value, volumeLabel(volume))
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.audio_editor_reverse -> setReversed(!reversed, true)
            R.id.audio_editor_speed -> pickSpeed()
            R.id.audio_editor_volume -> pickVolume()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun pickSpeed() {
        val labels = SPEEDS.map { "${it}×" }.toTypedArray()
        AlertDialog.Builder(this)
                .setTitle(R.string.audio_editor_speed)
                .setSingleChoiceItems(labels, SPEEDS.indexOf(playbackSpeed.speed)) { dialog, which ->
                    AudioEditorSpeedListener(this).invoke(playbackSpeed.copy(speed = SPEEDS[which]))
                    dialog.dismiss()
                }
                .show()
    }

    private fun pickVolume() {
        // Levels above 100% need the boost.
        val choices = listOf(PlaybackVolume(muted = true)) + GAINS.filter { it <= 1f || AudioEditorHasBoost(this).invoke() }.map { PlaybackVolume(it) }
        // With the boost, the list is mute plus six gains from 25% to 200%. Without it, the list
        // is mute plus four gains up to 100%. A current volume not in the list checks nothing.
        AlertDialog.Builder(this)
                .setTitle(R.string.audio_editor_volume)
                .setSingleChoiceItems(choices.map(::volumeLabel).toTypedArray(), choices.indexOf(volume)) { dialog, which ->
                    AudioEditorSetVolume(this).invoke(choices[which])
                    dialog.dismiss()
                }
                .show()
    }

    private fun volumeLabel(volume: PlaybackVolume) =
            if (volume.muted) getString(R.string.audio_editor_mute) else "${(volume.gain * 100).toInt()}%"

    fun setReversed(reversed: Boolean, fromUser: Boolean) {
        this.reversed = reversed
        invalidateOptionsMenu()
        // The preview plays forwards; the user is told that the export will not.
        if (fromUser && reversed) Toast.makeText(this, R.string.audio_editor_reversed_on_export, Toast.LENGTH_SHORT).show()
    }

    fun startPlayback() {
        val player = player ?: return
        // From the end of the range, playback starts over at its beginning.
        if (playheadUs >= endUs || playheadUs < startUs) seekTo(startUs)
        // start comes before applyPlaybackSpeed because that method does nothing while the player
        // is paused.
        player.start()
        applyPlaybackSpeed()
        handler.post(playheadTicker)
    }

    fun pausePlayback() {
        handler.removeCallbacks(playheadTicker)
        // With no player, or one that is already paused, only the ticker is removed.
        player?.takeIf { it.isPlaying }?.pause()
    }

    fun beginScrubbing() {
        // A second begin during one drag is ignored, so resumeAfterScrub keeps the state from
        // before the drag.
        if (scrubbing) return
        scrubbing = true
        resumeAfterScrub = player?.isPlaying == true
        pausePlayback()
    }

    /** Ends a drag at [timeUs] (or where it is); [quality] seeks to the exact position. */
    fun endScrubbing(timeUs: Long?, quality: Boolean) {
        scrubbing = false
        // A null time resumes at the current position without seeking.
        timeUs?.let {
            seekTo(it, quality)
            setPlayhead(it, true)
        }
        if (resumeAfterScrub) startPlayback()
        resumeAfterScrub = false
    }

    fun seekTo(timeUs: Long) = seekTo(timeUs, false)

    private fun seekTo(timeUs: Long, exact: Boolean) {
        // The playhead is clamped to the clip, so −5 s becomes 0, even before a player is ready.
        playheadUs = timeUs.coerceIn(0, durationUs)
        val player = player ?: return
        val ms = playheadUs / 1000
        // Seek modes need API 26. Inexact seeks go to the sync point at or before the time, while
        // exact ones use SEEK_CLOSEST. Older devices use the plain seek.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            player.seekTo(ms, if (exact) MediaPlayer.SEEK_CLOSEST else MediaPlayer.SEEK_PREVIOUS_SYNC)
        } else {
            // The Int overload holds milliseconds up to about 24 days.
            player.seekTo(ms.toInt())
        }
    }

    /** Moves the playhead; [fromPlayback] moves the timeline's too, a drag has already moved it. */
    fun setPlayhead(timeUs: Long, fromPlayback: Boolean) {
        playheadUs = timeUs
        if (fromPlayback) views.audioEditorTimeline.setPlayheadUs(timeUs)
        views.audioEditorWaveform.progressMs = (timeUs / 1000).toInt()
        // Only fine mode shows the playhead time, so otherwise the label is left as it is.
        if (fineMode) updateDurationLabel()
    }

    /** The kept length at the chosen speed, or the exact playhead time while in fine mode. */
    fun updateDurationLabel() {
        views.audioEditorDurationLabel.text = if (fineMode) {
            formatTime(playheadUs, withMillis = true)
        } else {
            // The kept length is divided by the speed, so 60 s kept at 2× shows as 0:30.
            formatTime(((endUs - startUs) / playbackSpeed.speed).toLong(), withMillis = false)
        }
    }

    fun applyVolume() {
        // MediaPlayer volume tops out at 1, so gains above 1 play at full level and the boost adds
        // the rest; muted sends 0.
        val level = if (volume.muted) 0f else volume.gain.coerceAtMost(1f)
        player?.setVolume(level, level)
        boost?.let {
            // Muted, or a gain of at most 1, leaves the boost at gain 1, which is 0 mB and
            // disabled.
            val gain = if (volume.muted) 1f else volume.gain.coerceAtLeast(1f)
            // The boost's gain is in millibels: 2× is about 602 mB.
            it.setTargetGain((2000 * log10(gain)).toInt())
            // Only gains above 1 enable the boost; for example, 1.5× gives 2000·log10(1.5) ≈ 352
            // mB.
            it.enabled = gain > 1f
        }
    }

    fun applyPlaybackSpeed() {
        val player = player ?: return
        // Setting the parameters starts a paused player, so they are applied once it plays.
        if (!player.isPlaying) return
        // runCatching drops failures such as a speed the device does not support, leaving the
        // player as it was.
        runCatching {
            player.playbackParams = player.playbackParams
                    .setSpeed(playbackSpeed.speed)
                    .setPitch(if (playbackSpeed.changePitch) playbackSpeed.speed else 1f)
        }
    }

    fun applyTrimToWaveform() {
        views.audioEditorWaveform.durationMs = (durationUs / 1000).toInt()
        views.audioEditorWaveform.setRange((startUs / 1000).toInt(), (endUs / 1000).toInt())
    }

    fun showWaveform(levels: FloatArray) {
        views.audioEditorWaveform.durationMs = (durationUs / 1000).toInt()
        views.audioEditorWaveform.levels = levels
    }

    fun showDetails(details: AudioDetails?) {
        details ?: return
        // A missing title falls back to the display name from the intent.
        views.audioEditorName.text = details.title ?: displayName
        views.audioEditorArtist.text = details.artist
        views.audioEditorArt.setImageBitmap(details.art)
        views.audioEditorBackdrop.setImageBitmap(details.backdrop)
    }

    suspend fun loadDetails() = loadDetailsAndShow()

    fun showExportOverlay(show: Boolean) {
        views.audioEditorExportOverlay.visibility = if (show) View.VISIBLE else View.GONE
        // Progress resets both when showing and when hiding, and save is disabled only while the
        // overlay shows.
        views.audioEditorExportProgress.progress = 0
        views.audioEditorSaveButton.isEnabled = !show
    }

    fun setExportOverlayProgress(percent: Int) {
        views.audioEditorExportProgress.progress = percent
    }

    /** Writes the edited clip into the cache folder. */
    suspend fun runExport(edits: AudioEditorEdits): AudioEditorActivityOutput {
        // The millisecond timestamp gives each export a new file name, and mkdirs does nothing
        // when the folder already exists.
        val file = File(File(cacheDir, "edited").apply { mkdirs() }, "audio_${System.currentTimeMillis()}.m4a")
        val spec = AudioEditSpec(sourceUri, edits.startUs, edits.endUs, file, edits.speed.speed, edits.speed.changePitch,
                if (edits.volume.muted) 0f else edits.volume.gain, edits.reversed)
        val output = AudioEditExporter.export(this, spec, AudioEditorProgressListener(this))
        // The result points at the written file through a file URI and carries its size, its
        // duration and the edits that produced it.
        return AudioEditorActivityOutput(Uri.fromFile(output.file), output.file.length(), output.durationMs, edits)
    }

    companion object {
        private const val TICK_MS = 30L
        private val SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)
        private val GAINS = listOf(0.25f, 0.5f, 0.75f, 1f, 1.5f, 2f)

        /** m:ss, or m:ss.mmm [withMillis]. */
        fun formatTime(timeUs: Long, withMillis: Boolean): String {
            // Negative times clamp to 0:00. For example, 75 250 000 µs is 75 250 ms, which gives
            // 1:15, or 1:15.250 with millis. Minutes never roll over into hours.
            val totalMs = timeUs.coerceAtLeast(0) / 1000
            val seconds = totalMs / 1000
            val base = "%d:%02d".format(seconds / 60, seconds % 60)
            return if (withMillis) base + ".%03d".format(totalMs % 1000) else base
        }
    }
}

/**
 * The result of an editor whose edits undo themselves: the preview puts the original attachment
 * back instead of taking a new file.
 */
fun restoreOriginalResult(sourceUri: Uri?): Intent = Intent().apply {
    // The flag marks this result as a restore, and the URI is added only when it is known.
    putExtra(EXTRA_RESULT_RESTORE_ORIGINAL, true)
    sourceUri?.let { putExtra("EXTRA_RESULT_URI", it.toString()) }
}

const val EXTRA_RESULT_RESTORE_ORIGINAL = "EXTRA_RESULT_RESTORE_ORIGINAL"
