package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentFtuePhoneConfirmationBinding

/** Confirms a phone number by its code, a stage registration here does not ask for. */
class FtueAuthPhoneConfirmationFragment : Hilt_FtueAuthPhoneConfirmationFragment<FragmentFtuePhoneConfirmationBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtuePhoneConfirmationBinding.inflate(inflater, container, false)
}
