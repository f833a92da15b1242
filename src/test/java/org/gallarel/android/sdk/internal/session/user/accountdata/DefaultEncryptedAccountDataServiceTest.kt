/*
 * Wires DefaultEncryptedAccountDataService to an in-memory SessionAccountDataService, a secret
 * storage with a default key, and a ProfileOverridesUpdater that reads overrides from the
 * database's account data. It checks that a key whose upload fails is not kept, and that a created
 * key equals the one in secret storage. It also checks that encrypted overrides rename Bob only
 * while the device holds the key, and that ciphertext is bound to its event type. The service and
 * the updater need each other, so the updater is a lateinit reached through a Lazy.
 */
package org.gallarel.android.sdk.internal.session.user.accountdata

import dagger.Lazy
import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.accountdata.EncryptedAccountDataService
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.events.model.Content
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.session.profile.DefaultGetProfileInfoTask
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache
import org.gallarel.android.sdk.internal.session.profile.ProfileAPI
import org.gallarel.android.sdk.internal.session.profile.ProfileColorStore
import org.gallarel.android.sdk.internal.session.profile.ProfileOverridesUpdater
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.testRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.securestorage.DefaultSharedSecretStorageService
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException

/** Profile overrides kept encrypted in account data, read with the account-data key that secret storage keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultEncryptedAccountDataServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun encryptedOverridesApplyOnlyWithTheKey() = runBlocking {
        val me = "@me:localhost"
        val bob = "@bob:localhost"
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        val io = Dispatchers.IO
        val taskExecutor = TaskExecutor(MatrixCoroutineDispatchers(io, io, io, io, io))
        // Backing map of the in-memory account data service; updates land here, and secret storage
        // reads its secrets back from it.
        val accountData = mutableMapOf<String, UserAccountDataEvent>()
        // Switched on to make every account data upload fail.
        var serverDown = false
        val accountDataService = object : SessionAccountDataService {
            override fun getUserAccountDataEvent(type: String) = accountData[type]
            override suspend fun updateUserAccountData(type: String, content: Content) {
                if (serverDown) throw IOException("Server cannot be reached")
                accountData[type] = UserAccountDataEvent(type, content)
            }
            override fun getUserAccountDataEventsFlow(types: Set<String>) = error("not observed here")
        }
        // The server and the CryptoTestDevice logged in on it supply the secret share manager that
        // secret storage takes.
        val server = StandInServer().start(0).apply { createUser("me", "secret") }
        val device = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "me", folder.root)
        val secretStorage = DefaultSharedSecretStorageService(me, "session", SharedPreferencesKeyValueStoreFactory(RuntimeEnvironment.getApplication()),
                accountDataService, device.secretShareManager, MatrixCoroutineDispatchers(io, io, io, io, io), CoroutineScope(SupervisorJob()))
        // A new secret storage key is made the default, so secrets written afterwards are
        // encrypted with it and can be read back with its private key.
        val recovery = secretStorage.generateKey("recovery")
        secretStorage.setDefaultKey(recovery.keyId)
        // lateinit because the updater needs the service, and the service gets the updater through
        // a Lazy that is read only after this is set.
        lateinit var updater: ProfileOverridesUpdater
        val service = DefaultEncryptedAccountDataService(me, SharedPreferencesKeyValueStoreFactory(RuntimeEnvironment.getApplication()),
                Lazy { accountDataService }, Lazy { secretStorage }, database, io, taskExecutor, Lazy { updater })
        val cache = ExtendedProfileCache(taskExecutor,
                DefaultGetProfileInfoTask(io, database, stores, null, RetrofitFactory(MoshiProvider.providesMoshi()).create(OkHttpClient(), "http://localhost/").create(ProfileAPI::class.java)),
                ProfileColorStore(folder.root))
        updater = ProfileOverridesUpdater("session", stores, testRoomSummaryUpdater(database, stores, me), Lazy { service }, cache)
        // ProfileOverrides is process-wide state, so its owner session is cleared first to keep
        // earlier tests from affecting this one.
        ProfileOverrides.ownerSessionId = null

        // A key that could not be kept in secret storage is not kept on the device either: the next try makes one and keeps it there.
        serverDown = true
        // runCatching turns the IOException from the failed upload into a failed Result instead of
        // ending the test.
        assertTrue(runCatching { service.ensureAccountDataKey() }.isFailure)
        serverDown = false
        // An account without a key gets one, kept in secret storage for the user's other devices.
        assertTrue(service.ensureAccountDataKey())
        val name = EncryptedAccountDataService.ADK_SECRET_NAMES.first()
        // The device keeps the key under adk in its store, and that value must equal the secret
        // held under the first ADK secret name.
        assertEquals(service.store.getString("adk", null), secretStorage.getSecret(name, recovery.keyId, recovery.privateKey))
        val encrypted = service.encrypt("m.profile_overrides", mapOf(bob to mapOf("displayname" to "Robert")))
        assertTrue(service.isEncrypted(encrypted))
        // The ciphertext is written as the JSON of the m.profile_overrides account data in the
        // session database, which is where updater.apply reads it.
        database.userAccountDataQueries.upsert("m.profile_overrides", MoshiProvider.providesMoshi().adapter(Map::class.java).toJson(encrypted))
        updater.apply()
        assertEquals("Robert", ProfileOverrides.displayNameOr(bob, "bob"))
        // One type's ciphertext does not pass for another's.
        assertNull(service.decryptOrNull("m.other", encrypted))

        // A device that does not know the account's key must get it from secret storage.
        service.store.edit().clear().commit()
        assertFalse(service.ensureAccountDataKey())
        updater.apply()
        // Without the key the overrides cannot be decrypted, so Bob falls back to the default name
        // passed in.
        assertEquals("bob", ProfileOverrides.displayNameOr(bob, "bob"))

        // Robert comes back without another call to updater.apply, so setting the key applies the
        // overrides on its own.
        service.setAccountDataKey(secretStorage.getSecret(name, recovery.keyId, recovery.privateKey))
        assertEquals("Robert", ProfileOverrides.displayNameOr(bob, "bob"))
        // The overrides are process-wide: leave none to other tests.
        ProfileOverrides.set("session", emptyMap())
        ProfileOverrides.ownerSessionId = null
        server.stop()
    }
}
