package im.vector.app.features.login

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginWaitForEmailBinding

/** A step of registration or password reset, which signing in again does not reach. */
class LoginWaitForEmailFragment : Hilt_LoginWaitForEmailFragment<FragmentLoginWaitForEmailBinding>() {
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginWaitForEmailBinding.inflate(inflater, container)
}
