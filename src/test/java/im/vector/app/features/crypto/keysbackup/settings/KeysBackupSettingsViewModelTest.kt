package im.vector.app.features.crypto.keysbackup.settings

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The key backup's manage screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeysBackupSettingsViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theBackupThisDeviceSendsToIsShownTrustedAndIsDeleted() {
        // Mavericks has to be initialized before a Mavericks view model is built.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val device = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "alice", folder.root)
        val keysBackup = device.cryptoService.keysBackupService()
        val version = runBlocking { keysBackup.createKeysBackupVersion(keysBackup.prepareKeysBackupVersion(null)) }
        // Only cryptoService is answered; other calls throw with the method's name.
        val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
            if (method.name == "cryptoService") device.cryptoService else throw UnsupportedOperationException(method.name)
        } as Session
        val preference = SharedKeyBackupPreference()
        val viewModel = KeysBackupSettingsViewModel(KeysBackupSettingViewState(), session, preference)

        // Trust arrives after the version, so waiting on trust also leaves the version filled in.
        val shown = viewModel.await { it.keysBackupVersionTrust is Success }
        assertEquals(version, shown.keysBackupVersion?.get("version"))
        assertEquals(Success(true), shown.keysBackupVersionTrust)

        viewModel.handle(KeysBackupSettingsViewModel.DELETE_KEY_BACKUP)
        // Both conditions are awaited, because the request can succeed before the shown version is
        // cleared.
        val deleted = viewModel.await { it.deleteBackupRequest is Success && it.keysBackupVersion == null }
        assertNull(deleted.keysBackupVersion)
        assertEquals(KeysBackupState.Disabled, keysBackup.state)
        // A null current version means the server no longer has any backup.
        assertNull(runBlocking { keysBackup.getCurrentVersion() })
        // No new backup is made for the user who deleted theirs.
        assertFalse(preference.isKeyBackupWanted)
        // The preference is set back to true once the check is done.
        preference.isKeyBackupWanted = true
    }
}
