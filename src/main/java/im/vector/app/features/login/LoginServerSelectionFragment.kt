package im.vector.app.features.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.databinding.FragmentLoginServerSelectionBinding
import im.vector.app.features.settings.useragent.PreLoginSettingsActivity

/** Chooses the default homeserver or another one, or opens the settings usable before signing in. */
class LoginServerSelectionFragment : Hilt_LoginServerSelectionFragment<FragmentLoginServerSelectionBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginServerSelectionBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No homeserver is built in: either choice asks for its address.
        views.loginServerChoiceMatrixId.setOnClickListener { openScreen(LoginServerUrlFormFragment::class.java) }
        views.loginServerChoiceOther.setOnClickListener { openScreen(LoginServerUrlFormFragment::class.java) }
        views.loginServerPreLoginSettings.setOnClickListener { startActivity(Intent(requireContext(), PreLoginSettingsActivity::class.java)) }
    }
}
