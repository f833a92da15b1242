package im.vector.app.features.login

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginResetPasswordSuccessBinding

/** A step of registration or password reset, which signing in again does not reach. */
class LoginResetPasswordSuccessFragment : Hilt_LoginResetPasswordSuccessFragment<FragmentLoginResetPasswordSuccessBinding>() {
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginResetPasswordSuccessBinding.inflate(inflater, container)
}
