package im.vector.app.features.home.room.detail.timeline.helper

import javax.inject.Inject

/**
 * Tracks the playback of voice messages.
 */
class AudioMessagePlaybackTracker @Inject constructor()
