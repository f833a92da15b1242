package im.vector.app.features.login

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginResetPasswordBinding

/** The reset of a forgotten password, which signing in again leaves to the onboarding screens. */
class LoginResetPasswordFragment : Hilt_LoginResetPasswordFragment<FragmentLoginResetPasswordBinding>() {
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginResetPasswordBinding.inflate(inflater, container)
}
