package im.vector.app.features

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.DependencyPair
import im.vector.app.core.glide.MediaCache
import im.vector.app.core.session.AccountInfoCache
import im.vector.app.core.session.SwitchAccountUseCase
import im.vector.app.core.utils.toast
import im.vector.app.core.vpn.VpnGate
import im.vector.app.databinding.ActivityMainBinding
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.home.ShortcutsHandler
import im.vector.app.features.notifications.NotificationDrawerManager
import im.vector.app.features.onboarding.OnboardingActivity
import im.vector.app.features.pin.lockscreen.crypto.LockScreenKeyRepository
import im.vector.app.features.pin.lockscreen.pincode.PinCodeHelper
import im.vector.app.features.popup.PopupAlertManager
import im.vector.app.features.redaction.preservation.RedactionCacheCleaner
import im.vector.app.features.redaction.preservation.RedactionPreservationService
import im.vector.app.features.signout.hard.SignedOutActivity
import im.vector.app.features.signout.soft.SoftLogoutActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.auth.AuthenticationService
import javax.inject.Inject

/**
 * The launcher's screen: it applies what [MainActivityArgs] asks (clearing the media cache,
 * signing the active session out, with its PIN code; a failed sign-out is told and keeps the session), then
 * opens the signed-out screens when asked, the home screen of the active session, the last
 * signed-in one restored if need be, or the onboarding when nobody is signed in, and finishes.
 */
class MainActivity : Hilt_MainActivity(0) {

    @Inject lateinit var notificationDrawerManager: NotificationDrawerManager
    @Inject lateinit var uiStateRepository: DependencyPair
    @Inject lateinit var shortcutsHandler: ShortcutsHandler
    @Inject lateinit var pinCodeHelper: PinCodeHelper
    @Inject lateinit var popupAlertManager: PopupAlertManager
    @Inject lateinit var redactionCacheCleaner: RedactionCacheCleaner
    @Inject lateinit var redactionPreservationService: RedactionPreservationService
    @Inject lateinit var lockScreenKeyRepository: LockScreenKeyRepository
    @Inject lateinit var authenticationService: AuthenticationService
    @Inject lateinit var switchAccountUseCase: SwitchAccountUseCase
    @Inject lateinit var accountInfoCache: AccountInfoCache
    @Inject lateinit var mediaCache: MediaCache
    @Inject lateinit var vpnGate: VpnGate

    override fun getBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = IntentCompat.getParcelableExtra(intent, EXTRA_ARGS, MainActivityArgs::class.java)
                ?: MainActivityArgs(false, false, false, false, false, false, false)
        lifecycleScope.launch {
            val session = withContext(Dispatchers.IO) {
                if (args.clearCache) mediaCache.clear()
                val current = activeSessionHolder.getSafeActiveSession()
                if (args.clearCredentials && current != null) {
                    try {
                        current.signOutService().signOut(!args.keepServerSession, args.ignoreLogoutServerError)
                    } catch (failure: Throwable) {
                        // A sign-out that failed (its server error not ignored) keeps the session signed in and says why.
                        withContext(Dispatchers.Main) { toast(this@MainActivity, errorFormatter.toHumanReadable(failure)) }
                        return@withContext current
                    }
                    activeSessionHolder.clearActiveSession()
                    pinCodeHelper.deletePinCode()
                    // Another signed-in account, when one is left, becomes the active one.
                    authenticationService.getLastAuthenticatedSession()?.also { switchAccountUseCase.execute(it.sessionId) }
                } else {
                    current
                }
            }
            val next = when {
                args.isSoftLogout -> SoftLogoutActivity::class.java
                args.isUserLoggedOut || args.isAccountDeactivated -> SignedOutActivity::class.java
                session == null -> OnboardingActivity::class.java
                else -> HomeActivity::class.java
            }
            // A link that the app was asked to open goes on to the home screen, which opens it.
            startActivity(Intent(this@MainActivity, next).setData(intent.data.takeIf { next == HomeActivity::class.java }))
            finish()
        }
    }

    companion object {
        private const val EXTRA_ARGS = "EXTRA_ARGS"

        /**
         * Starts the app again from this screen, in a new task, with [args].
         */
        fun restartApp(activity: Activity, args: MainActivityArgs) {
            val intent = Intent(activity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(EXTRA_ARGS, args)
            activity.startActivity(intent)
        }
    }
}
