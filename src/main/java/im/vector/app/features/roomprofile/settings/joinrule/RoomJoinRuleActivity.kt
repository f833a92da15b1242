/*
 * Hosts the join rule screen in a single-fragment activity that is started with a room id.
 */
package im.vector.app.features.roomprofile.settings.joinrule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.roomprofile.RoomProfileArgs

/**
 * Holds the screens that choose who may join the room ([RoomProfileArgs] in [Mavericks.KEY_ARG]).
 */
class RoomJoinRuleActivity : Hilt_MainActivity(6) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // The intent extras become the fragment's arguments, which carry the RoomProfileArgs
            // under Mavericks.KEY_ARG.
            supportFragmentManager.beginTransaction()
                    .replace((views as ActivitySimpleBinding).simpleFragmentContainer.id, RoomJoinRuleFragment::class.java, intent.extras)
                    .commit()
        }
    }

    companion object {
        /**
         * Wraps roomId in RoomProfileArgs under the key that the fragment's Mavericks state is
         * built from.
         */
        fun newIntent(context: Context, roomId: String): Intent =
                Intent(context, RoomJoinRuleActivity::class.java).putExtra(Mavericks.KEY_ARG, RoomProfileArgs(roomId))
    }
}
