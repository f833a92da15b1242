package im.vector.app.features.onboarding.ftueauth

import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.viewbinding.ViewBinding
import im.vector.app.features.login.SocialLoginButtonsView
import im.vector.app.features.onboarding.SelectedHomeserverState

/**
 * Base of the screens that offer single sign-on: one button a provider of the homeserver opens
 * its sign-on page in the browser, which comes back to the app with a login token.
 */
abstract class AbstractSSOFtueAuthFragment<VB : ViewBinding> : AbstractFtueAuthFragment<VB>() {

    protected fun SocialLoginButtonsView.render(homeserver: SelectedHomeserverState) {
        removeAllViews()
        homeserver.ssoIdentityProviders.orEmpty().forEach { provider ->
            addView(Button(context).apply {
                text = provider.name ?: provider.id
                setOnClickListener { openSso(provider.id) }
            })
        }
    }

    private fun openSso(providerId: String) {
        val url = viewModel.getSsoUrl(SSO_REDIRECT_URL, providerId) ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        /** Where the sign-on page sends the browser back: the onboarding screen's link. */
        const val SSO_REDIRECT_URL = "voyage://connect"
    }
}
