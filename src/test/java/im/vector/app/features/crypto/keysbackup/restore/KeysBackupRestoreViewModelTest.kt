/*
 * Checks that a room key backed up from one device of alice can be restored on a second device
 * through the restore view models. The first device creates a backup version, uploads one group
 * session and yields the recovery key. The second device is reached only through a proxy Session.
 * The shared view model must first fetch the latest version and choose the recovery-key screen.
 * The key view model then rejects a mistyped key locally, and the real key drives the import
 * through the shared view model.
 */
package im.vector.app.features.crypto.keysbackup.restore

import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.bare
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Restoring the key backup on a new device of the user, through the restore screens' view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KeysBackupRestoreViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Port 0 lets the server take a free port, which port() reads back for each device's base URL.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun tearDown() = server.stop()

    private fun device() = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "alice", folder.root)

    @Test
    fun aNewDeviceRestoresTheBackedUpRoomKeysWithTheRecoveryKey() {
        val first = device()
        val keysBackup = first.cryptoService.keysBackupService()
        val recoveryKey = runBlocking {
            keysBackup.createKeysBackupVersion(keysBackup.prepareKeysBackupVersion(null))
            val olm = first.olmDevice
            // An outbound session for the room, with its key added back as an inbound session,
            // gives the backup exactly one room key to upload.
            val sessionId = olm.createOutboundGroupSessionForRoom("!room:localhost")!!
            olm.addInboundGroupSession(sessionId, olm.getSessionKey(sessionId)!!, "!room:localhost", olm.deviceCurve25519Key!!, emptyList(),
                    mapOf("ed25519" to olm.deviceEd25519Key!!), exportFormat = false, sharedHistory = false, trusted = true)
            keysBackup.backupAllGroupSessions()
            // The recovery key is read only after the upload, so it belongs to the version that
            // holds the key.
            keysBackup.getKeyBackupRecoveryKeyInfo()!!.recoveryKey
        }

        val second = device()
        // Only cryptoService is answered; any other call throws with the method's name, so the
        // view model cannot reach further into the session unnoticed.
        val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
            if (method.name == "cryptoService") second.cryptoService else throw UnsupportedOperationException(method.name)
        } as Session
        val strings = StringProvider(RuntimeEnvironment.getApplication().resources)
        val matrix = bare(Matrix::class.java)
        val shared = KeysBackupRestoreSharedViewModel(strings, matrix).apply { initSession(session) }
        shared.getLatestVersion()
        waitFor { shared.navigateEvent.value != null }
        assertEquals(KeysBackupRestoreSharedViewModel.NAVIGATE_TO_RECOVER_WITH_KEY, shared.navigateEvent.value)

        val fromKey = KeysBackupRestoreFromKeyViewModel(strings)
        // A key with a typo fails its own check: the backup is not asked.
        fromKey.updateCode(recoveryKey.dropLast(1) + if (recoveryKey.last() == 'a') "b" else "a")
        fromKey.recoverKeys(shared)
        assertNotNull(fromKey.recoveryCodeErrorText.value)
        assertNull(shared.loadingEvent.value)

        // The surrounding spaces must not stop the restore, as the asserts below require.
        fromKey.updateCode(" $recoveryKey ")
        fromKey.recoverKeys(shared)
        // Ends on either outcome, so a failed import also reaches the asserts.
        waitFor { shared.importKeyResult.value != null || shared.importRoomKeysFailure.value != null }
        assertEquals(KeysBackupRestoreSharedViewModel.NAVIGATE_TO_SUCCESS, shared.navigateEvent.value)
        assertEquals(1, shared.importKeyResult.value!!.successfullyNumberOfImportedKeys)
        // The second device now holds exactly the one session made on the first.
        assertEquals(1, second.store.getInboundGroupSessions().size)
    }
}
