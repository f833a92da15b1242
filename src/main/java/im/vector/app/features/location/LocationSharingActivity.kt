package im.vector.app.features.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivityLocationSharingBinding
import im.vector.app.features.location.preview.LocationPreviewFragment
import im.voyage.app.R

/**
 * Picks a location, or starts a live location share, to send into a room; opened with a shared
 * location (the preview's arguments), it shows that location's preview.
 */
class LocationSharingActivity : Hilt_LocationSharingActivity() {

    override fun getBinding() = ActivityLocationSharingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (savedInstanceState == null && extras != null) {
            val screen = if (extras.containsKey(Mavericks.KEY_ARG)) LocationSharingFragment::class.java else LocationPreviewFragment::class.java
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, screen, extras).commit()
        }
    }

    companion object {
        /** Picks a location to send into the room [roomId]. */
        fun getIntent(context: Context, roomId: String): Intent = Intent(context, LocationSharingActivity::class.java).putExtra(Mavericks.KEY_ARG, roomId)
    }
}
