package im.vector.app.features.home.room.detail.composer

import android.content.Context
import im.vector.app.core.resources.BuildMeta
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.voice.VoiceRecorderProvider
import javax.inject.Inject

/**
 * Records and plays the composer's voice messages.
 */
class AudioMessageHelper @Inject constructor(
        private val context: Context,
        private val playbackTracker: AudioMessagePlaybackTracker,
        private val buildMeta: BuildMeta,
        private val vectorPreferences: VectorPreferences,
        private val voiceRecorderProvider: VoiceRecorderProvider,
)
