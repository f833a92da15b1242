/*
 * Inflates the end screen of profile set-up and nothing more; it sets no listeners and reads no
 * state.
 */
package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentFtuePersonalizationCompleteBinding

/** Ends the profile set-up after registration. */
class FtueAuthPersonalizationCompleteFragment : Hilt_FtueAuthPersonalizationCompleteFragment<FragmentFtuePersonalizationCompleteBinding>() {

    /**
     * Passing false leaves attaching the root view to container to the fragment manager.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtuePersonalizationCompleteBinding.inflate(inflater, container, false)
}
