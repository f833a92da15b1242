package im.vector.app.features.share

import android.os.Bundle
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity
import im.voyage.app.R

/**
 * Receives what another app shares, to send it into the rooms the user picks.
 */
class IncomingShareActivity : Hilt_MainActivity(7) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, IncomingShareFragment()).commit()
        }
    }
}
