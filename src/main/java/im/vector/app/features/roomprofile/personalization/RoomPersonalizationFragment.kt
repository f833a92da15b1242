/*
 * Shows a room's personalization screen: a toolbar with a title and a back action, plus a settings
 * fragment embedded as a child in the content container. The room id arrives in this fragment's
 * RoomProfileArgs and is forwarded to the child as a plain string argument.
 */
package im.vector.app.features.roomprofile.personalization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.airbnb.mvrx.args
import im.vector.app.databinding.FragmentRoomPersonalizationBinding
import im.vector.app.features.roomprofile.RoomProfileArgs
import im.voyage.app.R

class RoomPersonalizationFragment : Hilt_RoomPersonalizationFragment<FragmentRoomPersonalizationBinding>() {

    /**
     * Resolved from this fragment's arguments, so it must be created with RoomProfileArgs set.
     */
    private val roomProfileArgs by args<RoomProfileArgs>()

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRoomPersonalizationBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.roomPersonalizationToolbar).let {
            it.setTitle(R.string.room_profile_section_more_personalization)
            it.allowBack()
        }

        // After a configuration change the child fragment manager restores the existing child, so
        // adding only when the container is empty avoids stacking a second settings fragment.
        if (childFragmentManager.findFragmentById(views.roomPersonalizationContent.id) == null) {
            childFragmentManager.commit {
                replace(
                        views.roomPersonalizationContent.id,
                        RoomPersonalizationSettingsFragment().apply {
                            arguments = Bundle().apply {
                                // The child gets the room id under the key "ARG_ROOM_ID" rather
                                // than through RoomProfileArgs.
                                putString("ARG_ROOM_ID", roomProfileArgs.roomId)
                            }
                        }
                )
            }
        }
    }
}
