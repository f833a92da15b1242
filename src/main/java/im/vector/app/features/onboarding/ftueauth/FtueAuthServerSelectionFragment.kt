package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginServerSelectionBinding

/** The older homeserver choice; the combined server selection screen serves it. */
class FtueAuthServerSelectionFragment : Hilt_FtueAuthServerSelectionFragment<FragmentLoginServerSelectionBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginServerSelectionBinding.inflate(inflater, container)
}
