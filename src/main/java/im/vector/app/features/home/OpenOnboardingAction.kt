/*
 * Closes the home drawer through the shared action view model. It then starts the onboarding
 * activity with EXTRA_KEEP_EXISTING_SESSION set to true.
 */
package im.vector.app.features.home

import android.content.Intent
import im.vector.app.features.onboarding.OnboardingActivity

internal class OpenOnboardingAction(
        private val homeDrawerFragment: HomeDrawerFragment
) : Function0<Unit> {
    override fun invoke() {
        val fragment = homeDrawerFragment
        fragment.sharedActionViewModel.post(HomeActivitySharedAction.CloseDrawer)
        val intent = Intent(fragment.requireContext(), OnboardingActivity::class.java)
        intent.putExtra("EXTRA_KEEP_EXISTING_SESSION", true)
        fragment.startActivity(intent)
    }
}
