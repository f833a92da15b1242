package im.vector.app.features.crypto.keysbackup.setup

import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference
import im.vector.app.features.settings.waitFor
import im.vector.lib.core.utils.timer.DefaultClock
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The key backup set-up against the stand-in server: a passphrase makes a backup that the shown recovery key opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeysBackupSetupSharedViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A fresh server is started for each test in setUp.
     */
    private lateinit var server: StandInServer
    /**
     * Set by the test that stops the server itself, so tearDown does not stop it a second time.
     */
    private var stopped = false

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
    }

    @After
    fun tearDown() {
        if (!stopped) server.stop()
    }

    /**
     * Returns once the flag is false or null, so this works whichever the view model leaves
     * behind.
     */
    private fun KeysBackupSetupSharedViewModel.awaitBackup() = waitFor { isCreatingBackupVersion.value != true }

    @Test
    fun aPassphraseMakesABackupThatTheShownRecoveryKeyOpens() {
        val keysBackup = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "alice", folder.root).cryptoService.keysBackupService()
        val viewModel = KeysBackupSetupSharedViewModel(DefaultClock(), SharedKeyBackupPreference())

        viewModel.prepareRecoveryKey(keysBackup, "correct horse battery")
        viewModel.awaitBackup()

        assertNull(viewModel.creatingBackupError.value)
        assertEquals(KeysBackupSetupSharedViewModel.NAVIGATE_TO_STEP_3, viewModel.navigateEvent.value)
        // The view model's version must be the one the backup service now sends to.
        assertEquals(viewModel.keysVersion, keysBackup.currentBackupVersion)
        assertTrue(runBlocking { keysBackup.isValidRecoveryKeyForCurrentVersion(viewModel.recoveryKey.value!!) })
    }

    @Test
    fun aServerThatCannotBeReachedLeavesTheErrorAndNoStep() {
        val keysBackup = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "alice", folder.root).cryptoService.keysBackupService()
        // The device is built first and the server is stopped only then, so it is the backup
        // creation that cannot reach the server.
        server.stop()
        stopped = true
        val viewModel = KeysBackupSetupSharedViewModel(DefaultClock(), SharedKeyBackupPreference())

        // A null passphrase takes the path without a passphrase, which still needs the server.
        viewModel.prepareRecoveryKey(keysBackup, null)
        viewModel.awaitBackup()

        assertNotNull(viewModel.creatingBackupError.value)
        assertNull(viewModel.navigateEvent.value)
        assertNull(viewModel.recoveryKey.value)
    }
}
