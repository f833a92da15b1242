package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentFtueEmailInputBinding

/** The e-mail stage of registration, which registration here does not ask for (dummy stages only). */
class FtueAuthEmailEntryFragment : Hilt_FtueAuthEmailEntryFragment<FragmentFtueEmailInputBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueEmailInputBinding.inflate(inflater, container, false)
}
