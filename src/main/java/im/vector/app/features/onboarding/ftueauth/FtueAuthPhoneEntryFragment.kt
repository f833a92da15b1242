package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.core.di.SingleDependencyHolder
import im.vector.app.databinding.FragmentFtuePhoneInputBinding
import javax.inject.Inject

/** Asks for a phone number, a stage registration here does not ask for. */
class FtueAuthPhoneEntryFragment : Hilt_FtueAuthPhoneEntryFragment<FragmentFtuePhoneInputBinding>() {
    @Inject lateinit var phoneNumberParser: SingleDependencyHolder

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtuePhoneInputBinding.inflate(inflater, container, false)
}
