/*
 * Hosts LiveLocationMapViewFragment. The room id travels as the intent's Mavericks argument, and
 * the activity passes its extras on as the fragment's arguments, where the fragment's view model
 * reads it.
 */
package im.vector.app.features.location.live.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivityLocationSharingBinding
import im.voyage.app.R

/**
 * Shows on a map the live locations that are shared in a room.
 */
class LiveLocationMapViewActivity : Hilt_LiveLocationMapViewActivity() {

    override fun getBinding() = ActivityLocationSharingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself. Replacing it again
        // would throw away the restored one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, LiveLocationMapViewFragment::class.java, intent.extras).commit()
        }
    }

    companion object {
        /**
         * Mavericks reads a view model's initial argument from KEY_ARG. The state's String
         * constructor receives this room id.
         */
        fun getIntent(context: Context, roomId: String) = Intent(context, LiveLocationMapViewActivity::class.java).putExtra(Mavericks.KEY_ARG, roomId)
    }
}
