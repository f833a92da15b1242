package im.vector.app.features.home.room.detail

import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivityRoomDetailBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker
import im.voyage.app.R

/**
 * The screen of a room: its timeline and composer in the container, its drawer beside.
 */
class RoomDetailActivity : Hilt_MainActivity(11) {

    @JvmField var playbackTracker: AudioMessagePlaybackTracker? = null

    override fun getBinding() = ActivityRoomDetailBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The room comes with the intent; without one there is nothing to show.
            val timelineArgs = intent.getParcelableExtra<TimelineArgs>(Mavericks.KEY_ARG) ?: return finish()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.roomDetailContainer, TimelineFragment::class.java, Bundle().apply { putParcelable(Mavericks.KEY_ARG, timelineArgs) })
                    .commit()
        }
    }
}
