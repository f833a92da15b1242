package im.vector.app.features.share

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Receives what another app shares, to send it into a room.
 */
class IncomingShareActivity : Hilt_MainActivity(7) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
