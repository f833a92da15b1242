package im.vector.app.features.login

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginGenericTextInputFormBinding

/** A step of registration or password reset, which signing in again does not reach. */
class LoginGenericTextInputFormFragment : Hilt_LoginGenericTextInputFormFragment<FragmentLoginGenericTextInputFormBinding>() {
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginGenericTextInputFormBinding.inflate(inflater, container)
}
