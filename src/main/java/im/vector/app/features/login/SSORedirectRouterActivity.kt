package im.vector.app.features.login

import android.content.Intent
import android.os.Bundle
import im.vector.app.features.navigation.Navigator
import im.vector.app.features.onboarding.OnboardingActivity
import javax.inject.Inject

/**
 * Receives the browser's return from a single sign-on page and hands its login token to the
 * onboarding screen that started it.
 */
class SSORedirectRouterActivity : Hilt_SSORedirectRouterActivity() {

    @Inject lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, OnboardingActivity::class.java)
                .setData(intent.data)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }
}
