/*
 * First screen of signing in again: it fills one text view from the build metadata, and its button
 * opens the homeserver choice.
 */
package im.vector.app.features.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import im.vector.app.core.resources.BuildMeta
import im.vector.app.databinding.FragmentLoginSplashBinding
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/** The first screen of signing in again: it shows the version and goes on to the server choice. */
class LoginSplashFragment : Hilt_LoginSplashFragment<FragmentLoginSplashBinding>() {

    @Inject lateinit var vectorPreferences: VectorPreferences
    @Inject lateinit var buildMeta: BuildMeta

    /**
     * Passes false so the binding inflates without attaching to the container; the fragment
     * manager attaches the returned view itself.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginSplashBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version text view receives the application name.
        views.loginSplashVersion.text = buildMeta.applicationName
        views.loginSplashSubmit.setOnClickListener { openScreen(LoginServerSelectionFragment::class.java) }
    }
}
