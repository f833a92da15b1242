package im.vector.app.features.signout.hard

import android.os.Bundle
import im.vector.app.databinding.ActivitySignedOutBinding
import im.vector.app.features.MainActivity
import im.vector.app.features.MainActivityArgs
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * Tells the user the account was signed out, here or elsewhere; signing in again starts the app
 * anew, which opens the onboarding.
 */
class SignedOutActivity : Hilt_VpnWarningActivity(14) {

    override fun getBinding() = ActivitySignedOutBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getViews() as ActivitySignedOutBinding).signedOutSubmit.setOnClickListener {
            MainActivity.restartApp(this, MainActivityArgs(false, false, false, false, false, false, false))
            finish()
        }
    }
}
