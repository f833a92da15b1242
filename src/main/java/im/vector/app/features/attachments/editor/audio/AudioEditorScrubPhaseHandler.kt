package im.vector.app.features.attachments.editor.audio

import im.vector.app.databinding.ActivityAudioEditorBinding
import im.vector.app.features.attachments.preview.WaveformScrubView

// Scrubbing on the waveform: MOVING moves the timeline playhead, SETTLED and
// INTERRUPTED end the scrub at the reported position.
internal class AudioEditorScrubPhaseHandler(private val activity: AudioEditorActivity) : (Int, WaveformScrubView.SeekPhase) -> Unit {
    override fun invoke(timeMs: Int, phase: WaveformScrubView.SeekPhase) {
        // The Long factor makes this a Long product, so 3,000,000 ms gives 3,000,000,000 µs
        // without Int overflow.
        val timeUs = timeMs * 1_000L
        // Any other phase is ignored.
        when(phase) {
            WaveformScrubView.SeekPhase.MOVING -> {
                activity.beginScrubbing()
                (activity.views as ActivityAudioEditorBinding).audioEditorTimeline.setPlayheadUs(timeUs)
            }
            // Only a settled scrub ends with quality = true; an interrupted one passes false.
            WaveformScrubView.SeekPhase.SETTLED -> activity.endScrubbing(timeUs, quality = true)
            WaveformScrubView.SeekPhase.INTERRUPTED ->
                activity.endScrubbing(timeUs, false)
            else -> Unit
        }
    }
}
