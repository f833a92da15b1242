package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginWaitForEmailBinding

/** Waits for the registration address to be confirmed, a stage registration here does not ask for. */
class FtueAuthLegacyWaitForEmailFragment : Hilt_FtueAuthLegacyWaitForEmailFragment<FragmentLoginWaitForEmailBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginWaitForEmailBinding.inflate(inflater, container)
}
