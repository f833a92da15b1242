/*
 * Tests secret storage kept in user account data. A key generated from a passphrase is made the
 * default key, and a secret is stored encrypted for it. A key derived again from the same
 * passphrase passes the key check and decrypts the secret; one from another passphrase fails the
 * check and cannot decrypt. The helper at the bottom builds the service over a HashMap, so every
 * account data read and write goes to that map. The crypto device still talks to the test server.
 */
package org.gallarel.android.sdk.internal.session.securestorage

import android.content.Context
import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Secret storage in the account data: a key made from a passphrase stores and gives back a secret. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultSharedSecretStorageServiceTest {
    /**
     * Holds the crypto device's files for this test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Port 0 lets the system choose a free port, which is read back through port(); the user must
     * exist before the device logs in.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aSecretStoredUnderAPassphraseKeyComesBackWithThatPassphraseOnly() = runBlocking {
        val device = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "alice", folder.root)
        val service = inMemorySecretStorage(device, RuntimeEnvironment.getApplication())
        // No key exists yet, so recovery is not set up.
        assertFalse(service.isRecoverySetup())

        // Returns the new key's id, its private key bytes and the recovery key text.
        val created = service.generateKey("recovery", "correct horse battery staple")
        service.setDefaultKey(created.keyId)
        // Recovery counts as set up only once the new key is made the default.
        assertTrue(service.isRecoverySetup())
        // The recovery key text carries the same private key bytes as created.privateKey.
        assertArrayEquals(created.privateKey, RecoveryKey.extractCurveKeyFromRecoveryKey(created.recoveryKey))
        // The secret is encrypted for the single key id in the map.
        service.storeSecret("m.megolm_backup.v1", "backup-secret", mapOf(created.keyId to created.privateKey))

        // Deriving again from the same passphrase must yield a key that passes checkKey and
        // decrypts the secret.
        val fromPassphrase = service.keyFromPassphrase(created.keyId, "correct horse battery staple")
        assertTrue(service.checkKey(created.keyId, fromPassphrase))
        assertEquals("backup-secret", service.getSecret("m.megolm_backup.v1", created.keyId, fromPassphrase))

        // A different passphrase yields a key that fails the check.
        val wrong = service.keyFromPassphrase(created.keyId, "wrong")
        assertFalse(service.checkKey(created.keyId, wrong))
        // Only an IllegalArgumentException counts as the expected refusal; fail throws an
        // AssertionError, which this catch does not take, and any other exception escapes and
        // fails the test too.
        try {
            service.getSecret("m.megolm_backup.v1", created.keyId, wrong)
            fail("A wrong key must not decrypt the secret")
        } catch (expected: IllegalArgumentException) {
        }
    }
}

/** The secret storage of [device]'s user, over account data kept in memory as the server keeps it for the user. */
internal fun inMemorySecretStorage(device: CryptoTestDevice, context: Context): DefaultSharedSecretStorageService {
    // One content per account data type: a write replaces what the type held before.
    val accountData = object : SessionAccountDataService {
        val events = HashMap<String, Content>()
        override fun getUserAccountDataEvent(type: String) = events[type]?.let { UserAccountDataEvent(type, it) }
        // No flow is observed in this test; a call throws.
        override fun getUserAccountDataEventsFlow(types: Set<String>) = error("not observed here")
        override suspend fun updateUserAccountData(type: String, content: Content) {
            events[type] = content
        }
    }
    val io = Dispatchers.IO
    // The same IO dispatcher fills all five dispatcher slots, and the SupervisorJob keeps one
    // failed child coroutine from cancelling the scope's others.
    return DefaultSharedSecretStorageService(device.credentials.userId, "session", SharedPreferencesKeyValueStoreFactory(context),
            accountData, device.secretShareManager, MatrixCoroutineDispatchers(io, io, io, io, io), CoroutineScope(SupervisorJob()))
}
