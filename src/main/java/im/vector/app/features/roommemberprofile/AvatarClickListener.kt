/*
 * Click listener that passes the stored matrix item to the fragment's onAvatarClicked; every
 * classId value, 0 or otherwise, leads to the same call.
 */
package im.vector.app.features.roommemberprofile

import android.view.View
import org.gallarel.android.sdk.api.util.MatrixItem

class AvatarClickListener(
        private val fragment: RoomMemberProfileFragment,
        private val item: MatrixItem,
        private val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> fragment.onAvatarClicked(item)
            else -> fragment.onAvatarClicked(item)
        }
    }
}
