/*
 * Hosts ImagePackListFragment in a simple container and passes it the optional room id from the
 * launch intent as its Mavericks argument. The fragment is added only on a fresh start, because
 * after recreation the fragment manager restores it itself.
 */
package im.vector.app.features.imagepack.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivitySimpleBinding

/**
 * Lists the image packs of the account or of a room.
 */
class ImagePackListActivity : Hilt_ImagePackListActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = ImagePackListFragment().apply {
                // A missing extra gives a null room id, which the fragment reads as the account's
                // packs.
                arguments = Bundle().apply { putParcelable(Mavericks.KEY_ARG, ImagePackListArgs(intent.getStringExtra(EXTRA_ROOM_ID))) }
            }
            supportFragmentManager.beginTransaction().replace(views.simpleFragmentContainer.id, fragment).commit()
        }
    }

    companion object {
        private const val EXTRA_ROOM_ID = "EXTRA_ROOM_ID"

        /** The account's packs when [roomId] is null, else the room's. */
        fun newIntent(context: Context, roomId: String?): Intent =
                Intent(context, ImagePackListActivity::class.java).putExtra(EXTRA_ROOM_ID, roomId)
    }
}
