package im.vector.app.features.crypto.keysbackup

import android.widget.Button
import androidx.preference.Preference
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupManageActivity
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupSettingsFragment
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupActivity
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep1Fragment
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep2Fragment
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep3Fragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsSecurityPrivacyFragment
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.voyage.app.R
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The key backup from Settings → Security and privacy → Manage key backup, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class KeysBackupScreensTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    private fun openManageScreen(): KeysBackupManageActivity {
        val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        settings.pushFragment(VectorSettingsSecurityPrivacyFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        settings.supportFragmentManager.fragments.filterIsInstance<VectorSettingsSecurityPrivacyFragment>().single()
                .findPreference<Preference>(VectorSettingsSecurityPrivacyFragment.SETTINGS_KEYS_BACKUP_MANAGE_KEY)!!.performClick()
        return Robolectric.buildActivity(KeysBackupManageActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }

    /** Presses the manage screen's button that reads [label], once it shows. */
    private fun KeysBackupManageActivity.press(label: Int) {
        val list = supportFragmentManager.fragments.filterIsInstance<KeysBackupSettingsFragment>().single().views.genericRecyclerView
        await { laidOutRows(list).filterIsInstance<Button>().firstOrNull { it.text == getString(label) } }.performClick()
    }

    @Test
    fun aBackupSetUpFromTheSettingsShowsItsRecoveryKey() {
        val graph = SignedInGraph(server)
        val manage = openManageScreen()
        manage.press(R.string.keys_backup_settings_setup)
        val setup = Robolectric.buildActivity(KeysBackupSetupActivity::class.java, await { shadowOf(manage).nextStartedActivity }).setup().get()
        setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep1Fragment>().single().views.keysBackupSetupStep1Button.performClick()
        await { setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep2Fragment>().singleOrNull()?.takeIf { it.view != null } }
                .views.keysBackupSetupStep2SkipButton.performClick()
        val recoveryKey = await {
            setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep3Fragment>().singleOrNull()
                    ?.views?.keysBackupSetupStep3RecoveryKeyText?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertTrue(runBlocking { graph.session.cryptoService().keysBackupService().isValidRecoveryKeyForCurrentVersion(recoveryKey) })
    }
}
