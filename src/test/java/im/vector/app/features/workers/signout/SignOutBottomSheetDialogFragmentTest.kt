package im.vector.app.features.workers.signout

import android.content.Intent
import im.vector.app.features.MainActivity
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupActivity
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep1Fragment
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep2Fragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import org.junit.After
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The drawer's sign-out while the keys are not backed up: the sheet warns, its set-up makes the backup, and its button ends the session. */
@RunWith(RobolectricTestRunner::class)
class SignOutBottomSheetDialogFragmentTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun signingOutFromTheSheetEndsTheSession() {
        server.createUser("alice", "secret")
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        assertTrue(waitFor { signedIn.session.cryptoService().keysBackupService().state == KeysBackupState.Disabled })
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        SignOutUiWorker(home).perform(false)
        ShadowLooper.idleMainLooper()
        val sheet = home.supportFragmentManager.findFragmentByTag("SignOutBottomSheetDialogFragment") as SignOutBottomSheetDialogFragment
        val status = { sheet.views.bottomSheetSignoutBackupStatus.text.toString() }
        assertEquals(home.getString(R.string.sign_out_bottom_sheet_warning_no_backup), status())
        // The sheet's set-up makes the backup, and the sheet then says the keys are safe.
        sheet.views.bottomSheetSignoutSetupBackup.performClick()
        val setup = Robolectric.buildActivity(KeysBackupSetupActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep1Fragment>().single().views.keysBackupSetupStep1Button.performClick()
        await { setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep2Fragment>().singleOrNull()?.takeIf { it.view != null } }
                .views.keysBackupSetupStep2SkipButton.performClick()
        assertTrue(waitFor { status() == home.getString(R.string.sign_out_bottom_sheet_backup_on) })
        sheet.views.bottomSheetSignoutSignout.performClick()

        val restart = generateSequence { shadowOf(home).nextStartedActivity }
                .first { it.component?.className == MainActivity::class.java.name }
        Robolectric.buildActivity(MainActivity::class.java, Intent(restart)).setup()
        assertTrue(waitFor { signedIn.holder.getSafeActiveSession() == null })
        assertFalse(signedIn.matrix.authenticationService.hasAuthenticatedSessions())
    }
}
