package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginGenericTextInputFormBinding

/** A text stage of registration (address or phone), which registration here does not ask for. */
class FtueAuthGenericTextInputFormFragment : Hilt_FtueAuthGenericTextInputFormFragment<FragmentLoginGenericTextInputFormBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginGenericTextInputFormBinding.inflate(inflater, container)
}
