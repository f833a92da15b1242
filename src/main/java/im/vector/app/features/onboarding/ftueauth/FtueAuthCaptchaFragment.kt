package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentFtueLoginCaptchaBinding
import im.vector.app.core.di.`Element$TextAccumulator`
import javax.inject.Inject

/** The captcha stage of registration, which registration here does not ask for. */
class FtueAuthCaptchaFragment : Hilt_FtueAuthCaptchaFragment<FragmentFtueLoginCaptchaBinding>() {
    @Inject lateinit var captchaWebview: `Element$TextAccumulator`

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueLoginCaptchaBinding.inflate(inflater, container, false)
}
