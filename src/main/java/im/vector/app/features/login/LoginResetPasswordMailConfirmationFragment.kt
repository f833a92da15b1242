package im.vector.app.features.login

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginResetPasswordMailConfirmationBinding

/** A step of registration or password reset, which signing in again does not reach. */
class LoginResetPasswordMailConfirmationFragment : Hilt_LoginResetPasswordMailConfirmationFragment<FragmentLoginResetPasswordMailConfirmationBinding>() {
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginResetPasswordMailConfirmationBinding.inflate(inflater, container)
}
