/*
 * Inflates the success layout and nothing more; it sets no listeners and reads no state.
 */
package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginResetPasswordSuccessBinding

/** Tells that the password changed. */
class FtueAuthResetPasswordSuccessFragment : Hilt_FtueAuthResetPasswordSuccessFragment<FragmentLoginResetPasswordSuccessBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginResetPasswordSuccessBinding.inflate(inflater, container)
}
