package im.vector.app.features.login

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.core.di.ContextHelper
import im.vector.app.databinding.FragmentLoginCaptchaBinding
import javax.inject.Inject

/** The captcha stage of registration, which signing in again does not reach. */
class LoginCaptchaFragment : Hilt_LoginCaptchaFragment<FragmentLoginCaptchaBinding>() {
    @Inject lateinit var assetReader: ContextHelper

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginCaptchaBinding.inflate(inflater, container)
}
