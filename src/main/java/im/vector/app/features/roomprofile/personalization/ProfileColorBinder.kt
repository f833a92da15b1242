package im.vector.app.features.roomprofile.personalization

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.profile.ColorPreference

/**
 * Applies the picked profile colour, showing the loading view while it is saved.
 */
internal class ProfileColorBinder(private val receiver: RoomPersonalizationSettingsFragment) : (ColorPreference) -> Unit {

    override fun invoke(colorPreference: ColorPreference) {
        // Shown synchronously, before the save is launched.
        receiver.displayLoadingView()
        // lifecycleScope cancels the save if the fragment is destroyed.
        receiver.lifecycleScope.launch {
            ApplyColorAction(receiver, colorPreference).invoke()
        }
    }

}
