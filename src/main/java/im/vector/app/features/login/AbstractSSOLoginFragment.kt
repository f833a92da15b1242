package im.vector.app.features.login

import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.viewbinding.ViewBinding

/**
 * Base of the screens that offer single sign-on: one button a provider of the homeserver opens
 * its sign-on page in the browser, which comes back to the app with a login token.
 */
abstract class AbstractSSOLoginFragment<VB : ViewBinding> : AbstractLoginFragment<VB>() {

    protected fun SocialLoginButtonsView.render(state: LoginViewState) {
        removeAllViews()
        state.ssoIdentityProviders.orEmpty().forEach { provider ->
            addView(Button(context).apply {
                text = provider.name ?: provider.id
                setOnClickListener { openSso(provider.id) }
            })
        }
    }

    private fun openSso(providerId: String) {
        val url = loginViewModel.getSsoUrl(SSO_REDIRECT_URL, providerId) ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        /** Where the sign-on page sends the browser back: [SSORedirectRouterActivity]. */
        const val SSO_REDIRECT_URL = "voyage://connect"
    }
}
