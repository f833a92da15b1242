package im.vector.app.features.crypto.recover

import android.app.Application
import com.airbnb.mvrx.Mavericks
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.auth.PendingAuthHandler
import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference
import im.vector.app.features.settings.await
import im.vector.app.features.settings.bare
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.AndroidCryptoService
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.SecretShareManager
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import org.gallarel.android.sdk.internal.session.securestorage.DefaultSharedSecretStorageService
import org.gallarel.android.sdk.internal.session.securestorage.inMemorySecretStorage
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Base64

/** The recovery set-up's view model against the stand-in server, with a device of the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BootstrapSharedViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Port 0 lets the server take a free port, which port() reads back.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    private lateinit var context: Application
    private lateinit var device: CryptoTestDevice
    private lateinit var secretStorage: DefaultSharedSecretStorageService
    private lateinit var session: Session

    @After
    fun tearDown() = server.stop()

    /**
     * Runs before each test, so every test gets its own device, secret storage and session.
     */
    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        Mavericks.initialize(context)
        // A started device has uploaded its keys, as the session does when it opens.
        device = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "alice", folder.root).also { runBlocking { it.cryptoService.start().join() } }
        // The secret storage works for this device and keeps its content in memory.
        secretStorage = inMemorySecretStorage(device, context)
        // Each cryptoService call wraps the device's crypto service and store in a new
        // AndroidCryptoService; any method not listed throws with its name.
        session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
            when (method.name) {
                "cryptoService" -> AndroidCryptoService(device.cryptoService, device.store)
                "sharedSecretStorageService" -> secretStorage
                else -> throw UnsupportedOperationException(method.name)
            }
        } as Session
    }

    /**
     * Builds a view model in NORMAL set-up mode with the test's session and string resources. The
     * cross-signing and migration tasks run on that same session.
     */
    private fun viewModel(): BootstrapSharedViewModel {
        val strings = StringProvider(context.resources)
        // Held only for a password the server asks for, which a first set-up does not need.
        return BootstrapSharedViewModel(BootstrapViewState(SetupMode.NORMAL), strings, DefaultErrorFormatter(strings), session, Proxy.newProxyInstance(RawService::class.java.classLoader, arrayOf(RawService::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as RawService,
                BootstrapCrossSigningTask(session, strings, SharedKeyBackupPreference()), BackupToQuadSMigrationTask(session, strings),
                PendingAuthHandler(bare(Matrix::class.java), bare(ActiveSessionHolder::class.java)))
    }

    /**
     * Reads a secret under the default key, with the key derived from the passphrase; it fails on
     * the !! if no default key has been set.
     */
    private fun secret(name: String, passphrase: String) = runBlocking {
        val keyId = secretStorage.getDefaultKeyId()!!
        secretStorage.getSecret(name, keyId, secretStorage.keyFromPassphrase(keyId, passphrase))
    }

    @Test
    fun aSecurityPhraseSetsUpCrossSigningAndAKeyBackupKeptInSecretStorage() {
        val viewModel = viewModel()
        // With no backup on the server, the migration check must end on the first form without an
        // existing backup.
        assertEquals(BootstrapStep.FirstForm(keyBackUpExist = false), viewModel.await { it.step != BootstrapStep.CheckingMigration }.step)
        viewModel.handle(BootstrapActions.Start(userWantsToEnterPassphrase = true))
        viewModel.handle(BootstrapActions.GoToConfirmPassphrase("correct horse"))
        viewModel.handle(BootstrapActions.DoInitialize("correct horse"))
        // Ends on either outcome, so an error step also reaches the assert below instead of being
        // waited on.
        val state = viewModel.await { it.step is BootstrapStep.SaveRecoveryKey || it.step is BootstrapStep.Error }

        assertEquals(BootstrapStep.SaveRecoveryKey(isSaved = false), state.step)
        val keyId = secretStorage.getDefaultKeyId()!!
        // The shown recovery key must be the one computed from the key that the phrase derives for
        // the default key id.
        assertEquals(RecoveryKey.computeRecoveryKey(secretStorage.keyFromPassphrase(keyId, "correct horse")), state.recoveryKey)
        assertEquals(device.store.getCrossSigningPrivateKeys()!!.master, secret(SecretShareManager.MASTER_KEY_SSSS_NAME, "correct horse"))
        // The backup secret is stored as Base64. Decoded and turned into a recovery key, it must
        // open the backup that is current on the device.
        val backupKey = RecoveryKey.computeRecoveryKey(Base64.getDecoder().decode(secret(SecretShareManager.KEYBACKUP_SECRET_SSSS_NAME, "correct horse")))
        assertTrue(runBlocking { device.cryptoService.keysBackupService().isValidRecoveryKeyForCurrentVersion(backupKey) })
    }

    @Test
    fun aKeyBackupMadeBeforeIsOpenedWithItsPassphraseAndKept() {
        val keysBackup = device.cryptoService.keysBackupService()
        // A backup made with its own passphrase; its recovery key is kept to compare with what
        // secret storage holds at the end.
        val backupRecoveryKey = runBlocking { keysBackup.prepareKeysBackupVersion("old backup phrase").also { keysBackup.createKeysBackupVersion(it) }.recoveryKey }
        // No recovery key is kept locally, so the view model has to ask for the backup secret, as
        // the next assert expects.
        keysBackup.saveBackupRecoveryKey(null, null)
        val viewModel = viewModel()
        assertEquals(BootstrapStep.GetBackupSecretForMigration, viewModel.await { it.step != BootstrapStep.CheckingMigration }.step)
        // Only IllegalArgumentException counts as rejection; any other exception leaves the test
        // with that error.
        try {
            runBlocking { BackupToQuadSMigrationTask(session, StringProvider(context.resources)).execute("wrong phrase") }
            fail("another passphrase must not open the backup")
        } catch (expected: IllegalArgumentException) {
        }

        // The backup's own passphrase lets the migration go on to the first form, now noting that
        // a backup exists.
        viewModel.handle(BootstrapActions.DoMigrateWithRecoveryKeyOrPassphrase("old backup phrase"))
        assertEquals(BootstrapStep.FirstForm(keyBackUpExist = true), viewModel.await { it.step is BootstrapStep.FirstForm }.step)

        // Without a passphrase the set-up makes its own recovery key, which is read back from the
        // state below.
        viewModel.handle(BootstrapActions.Start(userWantsToEnterPassphrase = false))
        val state = viewModel.await { it.step is BootstrapStep.SaveRecoveryKey || it.step is BootstrapStep.Error }
        val keyId = secretStorage.getDefaultKeyId()!!
        // The shown recovery key is turned back into the storage key to open secret storage
        // without a phrase.
        val storageKey = RecoveryKey.extractCurveKeyFromRecoveryKey(state.recoveryKey)!!
        val kept = runBlocking { secretStorage.getSecret(SecretShareManager.KEYBACKUP_SECRET_SSSS_NAME, keyId, storageKey) }
        // The secret kept in storage must decode to the recovery key of the backup made before the
        // set-up.
        assertEquals(backupRecoveryKey, RecoveryKey.computeRecoveryKey(Base64.getDecoder().decode(kept)))
    }
}
