/*
 * Loads the homeserver's fallback login page in a web view, with JavaScript on and, if the user
 * set one, a replacement user agent.
 */
package im.vector.app.features.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.withState
import im.vector.app.core.di.ContextHelper
import im.vector.app.databinding.FragmentLoginWebBinding
import im.vector.app.features.settings.useragent.UaSurface
import im.vector.app.features.settings.useragent.UserAgentSpoofBuilder
import javax.inject.Inject

/** Shows the homeserver's own sign-in page, for the sign-in types the app has no screen of. */
class LoginWebFragment : Hilt_LoginWebFragment<FragmentLoginWebBinding>() {

    @Inject lateinit var assetReader: ContextHelper
    @Inject lateinit var userAgentSpoofBuilder: UserAgentSpoofBuilder

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLoginWebBinding.inflate(inflater, container)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(views.loginWebToolbar)
        // Without a homeserver URL in the login state, the view stays blank: nothing is configured
        // or loaded.
        val homeServerUrl = withState(loginViewModel) { it.homeServerUrl } ?: return
        views.loginWebWebView.settings.javaScriptEnabled = true
        // The spoofed agent, when the user set it to apply to the sign-on page.
        userAgentSpoofBuilder.userAgentFor(UaSurface.SSO_WEBVIEW)?.let { views.loginWebWebView.settings.userAgentString = it }
        // trimEnd drops every trailing slash so the path joins with exactly one; for example
        // "host//" becomes "host/_matrix/static/client/login/".
        views.loginWebWebView.loadUrl(homeServerUrl.trimEnd('/') + FALLBACK_LOGIN_PATH)
    }

    companion object {
        /**
         * The Matrix client-server fallback login path, which the homeserver serves itself.
         */
        private const val FALLBACK_LOGIN_PATH = "/_matrix/static/client/login/"
    }
}
