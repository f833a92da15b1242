package im.vector.app.features.roomprofile.settings.joinrule

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Holds the screens that choose who may join the room.
 */
class RoomJoinRuleActivity : Hilt_MainActivity(6) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
