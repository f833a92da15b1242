package im.vector.app.features.pin

import im.vector.app.features.Hilt_MainActivity
import im.vector.app.databinding.ActivitySimpleBinding

/** Hosts the lock screen. */
class PinActivity : Hilt_MainActivity(15) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
