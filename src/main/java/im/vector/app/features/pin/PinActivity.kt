package im.vector.app.features.pin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.MainActivity
import im.vector.app.features.MainActivityArgs
import im.vector.app.features.pin.lockscreen.configuration.LockScreenConfiguration
import im.vector.app.features.pin.lockscreen.configuration.LockScreenMode
import im.vector.app.features.pin.lockscreen.ui.LockScreenFragment
import im.vector.app.features.pin.lockscreen.ui.LockScreenListener
import im.voyage.app.R

/**
 * Hosts the lock screen for what [PinArgs] asks: setting a code, unlocking the app (leaving it
 * instead closes the app), or changing the code (the current one first, then the new one). The
 * last wrong code allowed deletes the code and signs the session out.
 */
class PinActivity : Hilt_MainActivity(15), LockScreenListener {

    private lateinit var pinArgs: PinArgs

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pinArgs = IntentCompat.getParcelableExtra(intent, Mavericks.KEY_ARG, PinArgs::class.java) ?: PinArgs(PinMode.AUTH)
        showLockScreen(if (pinArgs.pinMode == PinMode.CREATE) LockScreenMode.CREATE else LockScreenMode.VERIFY)
        if (pinArgs.pinMode == PinMode.AUTH) {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = finishAffinity()
            })
        }
    }

    private fun showLockScreen(mode: LockScreenMode) {
        val fragment = LockScreenFragment().apply {
            lockScreenConfiguration = LockScreenConfiguration(mode = mode)
            lockScreenListener = this@PinActivity
        }
        supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, fragment).commitNow()
    }

    override fun onAuthenticated() {
        if (pinArgs.pinMode == PinMode.MODIFY) {
            showLockScreen(LockScreenMode.CREATE)
        } else {
            pinLocker.unlock()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onAuthenticationFailure(remainingAttempts: Int) {
        if (remainingAttempts > 0) return
        // The code is gone with the last attempt, so the app is no longer locked; the session is signed out.
        pinLocker.unlock()
        MainActivity.restartApp(this, MainActivityArgs(false, true, true, false, true, false, false))
        finish()
    }

    override fun onPinCodeCreated() {
        pinLocker.unlock()
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        fun newIntent(context: Context, args: PinArgs): Intent = Intent(context, PinActivity::class.java).putExtra(Mavericks.KEY_ARG, args)
    }
}
