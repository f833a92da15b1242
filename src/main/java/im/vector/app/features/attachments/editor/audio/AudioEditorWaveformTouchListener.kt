/*
 * Passes touches from the container to the waveform view, shifting the coordinates by the
 * waveform's left and top offset within its parent.
 */
package im.vector.app.features.attachments.editor.audio

import android.view.MotionEvent
import android.view.View

import im.vector.app.databinding.ActivityAudioEditorBinding

// Forwards touches to the waveform, translated into the waveform's own coordinates.
internal class AudioEditorWaveformTouchListener(private val activity: AudioEditorActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The event is copied so the offset leaves the caller's event untouched, and the copy is
        // recycled once the waveform has handled it.
        val local = MotionEvent.obtain(event)
        local.offsetLocation(-(activity.views as ActivityAudioEditorBinding).audioEditorWaveform.left.toFloat(), -(activity.views as ActivityAudioEditorBinding).audioEditorWaveform.top.toFloat())
        val handled = (activity.views as ActivityAudioEditorBinding).audioEditorWaveform.onTouchEvent(local)
        local.recycle()
        return handled
    }
}
