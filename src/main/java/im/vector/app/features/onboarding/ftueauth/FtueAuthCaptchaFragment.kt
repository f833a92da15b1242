package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.core.di.SingleDependencyHolder
import im.vector.app.databinding.FragmentFtueLoginCaptchaBinding
import javax.inject.Inject

/** The captcha stage of registration, which registration here does not ask for. */
class FtueAuthCaptchaFragment : Hilt_FtueAuthCaptchaFragment<FragmentFtueLoginCaptchaBinding>() {
    @Inject lateinit var captchaWebview: SingleDependencyHolder

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueLoginCaptchaBinding.inflate(inflater, container, false)
}
