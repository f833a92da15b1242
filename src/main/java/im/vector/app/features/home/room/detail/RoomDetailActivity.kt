package im.vector.app.features.home.room.detail

import im.vector.app.databinding.ActivityRoomDetailBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker

/**
 * The screen of a room: its timeline and composer in the container, its drawer beside.
 */
class RoomDetailActivity : Hilt_MainActivity(11) {

    @JvmField var playbackTracker: AudioMessagePlaybackTracker? = null

    override fun getBinding() = ActivityRoomDetailBinding.inflate(layoutInflater)
}
