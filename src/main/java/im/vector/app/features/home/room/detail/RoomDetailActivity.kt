package im.vector.app.features.home.room.detail

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.viewModel
import im.vector.app.databinding.ActivityRoomDetailBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.home.room.detail.timeline.helper.AudioMessagePlaybackTracker
import im.vector.app.features.room.`RequireActiveMembershipAction$ChangeRoom`
import im.vector.app.features.room.`RequireActiveMembershipViewEvents$RoomLeft`
import im.vector.app.features.room.RequireActiveMembershipViewModel
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The screen of a room: its timeline and composer in the container, its drawer beside.
 */
class RoomDetailActivity : Hilt_MainActivity(11) {

    @JvmField var playbackTracker: AudioMessagePlaybackTracker? = null

    private val requireActiveMembershipViewModel: RequireActiveMembershipViewModel by viewModel()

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
        // The screen closes, saying why, once the user left the room or was banned from it.
        intent.getParcelableExtra<TimelineArgs>(Mavericks.KEY_ARG)?.let { requireActiveMembershipViewModel.handle(`RequireActiveMembershipAction$ChangeRoom`(it.roomId)) }
        requireActiveMembershipViewModel.viewEvents.stream().onEach {
            Toast.makeText(this, (it as `RequireActiveMembershipViewEvents$RoomLeft`).leftMessage, Toast.LENGTH_LONG).show()
            finish()
        }.launchIn(lifecycleScope)
    }
}
