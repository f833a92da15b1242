package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.core.di.SingleDependencyHolder
import im.vector.app.databinding.FragmentLoginCaptchaBinding
import javax.inject.Inject

/** The captcha stage of registration, which registration here does not ask for. */
class FtueAuthLegacyStyleCaptchaFragment : Hilt_FtueAuthLegacyStyleCaptchaFragment<FragmentLoginCaptchaBinding>() {
    @Inject lateinit var captchaWebview: SingleDependencyHolder

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginCaptchaBinding.inflate(inflater, container)
}
