/*
 * Handles a fragment result by running ProfileColorPickedCallback on the view model's current
 * state with the result bundle; the request key is not checked.
 */
package im.vector.app.features.roommemberprofile

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.airbnb.mvrx.withState

class ProfileColorPickedResultListener(
        private val fragment: RoomMemberProfileFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        withState(fragment.viewModel, ProfileColorPickedCallback(bundle, fragment))
    }
}
