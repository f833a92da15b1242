/*
 * Checks that a secret asked for by one device of a user is sent by another device of that user
 * only after the sender records the asker as verified. Each Device logs in again as the same
 * server user and gets its own crypto store, olm device and SecretShareManager. publishKeys
 * uploads the device's signed keys and one-time keys, so the other device can open an olm session
 * to it. toDeviceEvents pulls new to-device events by sync, and knowDevice writes the other
 * device's downloaded keys into the local store with a chosen trust. The test drains old events
 * first, then passes the request, the answer and the decrypted secret between the two.
 */
package org.gallarel.android.sdk.internal.crypto

import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.gallarel.android.sdk.api.session.crypto.crosssigning.DeviceTrustLevel
import org.gallarel.android.sdk.api.session.crypto.model.CryptoDeviceInfo
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmDecryptionFactory
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm
import org.gallarel.android.sdk.internal.crypto.model.rest.DeviceKeys
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultClaimOneTimeKeysForUsersDevice
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDownloadKeysForUsers
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask
import org.gallarel.android.sdk.internal.crypto.tasks.`DownloadKeysForUsersTask$Params`
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Secret sharing between two devices of one user through the stand-in server: only a verified device gets the secret. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecretShareManagerTest {
    /**
     * Gives each test a fresh root for the login data and for each device's database file.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Set in setUp; Device reads its port while it is built, so a Device must only be created
     * after setUp has run.
     */
    private lateinit var server: StandInServer

    /**
     * An inner class, so it reaches server and folder; each instance logs in again, so two
     * instances are two devices of the same user.
     */
    private inner class Device {
        val login = CryptoTestLogin("http://127.0.0.1:${server.port()}/", "alice", folder.root)
        private val api: CryptoApi = login.retrofit.create(CryptoApi::class.java)
        /**
         * The file is named after the device id, so two devices in the same folder keep separate
         * stores.
         */
        val store = sqlCryptoStore(File(folder.root, "crypto-${login.credentials.deviceId}.db"), login.credentials.userId, login.credentials.deviceId!!)
        private val olmDevice = MXOlmDevice(store, OlmSessionStore(store),
                InboundGroupSessionStore(store, CoroutineScope(SupervisorJob()), login.dispatchers), CrossSigningOlm(store))
        private val objectSigner = ObjectSigner(login.credentials, olmDevice)
        private val olmDecryption = MXOlmDecryptionFactory(olmDevice, login.credentials.userId).create()
        /**
         * Outgoing secrets go through MessageEncrypter; EnsureOlmSessionsForDevicesAction claims
         * one-time keys through the API to open sessions, and DefaultSendToDeviceTask delivers the
         * result.
         */
        val secrets = SecretShareManager(login.credentials, store, CoroutineScope(SupervisorJob()), MessageEncrypter(login.credentials.userId, login.credentials.deviceId!!, olmDevice),
                EnsureOlmSessionsForDevicesAction(olmDevice, login.dispatchers, DefaultClaimOneTimeKeysForUsersDevice(api, login.errorHandler)),
                DefaultSendToDeviceTask(api, login.errorHandler), login.dispatchers)
        /**
         * Sync token: null on the first sync, then advanced on each call, so each call returns
         * only events not yet seen.
         */
        private var since: String? = null

        suspend fun publishKeys() {
            val device = MyDeviceInfoHolder(login.credentials, store, olmDevice).myDevice
            val upload = DefaultUploadKeysTask(api, login.errorHandler)
            // The device keys carry a signature made over their canonical JSON by this device's
            // own signer.
            upload.execute(DefaultUploadKeysTask.Params(DeviceKeys(device.userId, device.deviceId, device.algorithms, device.keys,
                    objectSigner.signObject(CryptoJson.canonical(device.signalableJSONDictionary()))), null, null))
            // One-time keys go up separately, with the uploader's state kept in shared preferences
            // of the Robolectric application.
            OneTimeKeysUploader(olmDevice, objectSigner, upload, SharedPreferencesKeyValueStoreFactory(RuntimeEnvironment.getApplication())).maybeUploadOneTimeKeys()
        }

        /** Trusts (or not) this user's other device, as the device list would hold it. */
        suspend fun knowDevice(deviceId: String, verified: Boolean) {
            // Downloads the device list of the test's own user; the !! on the next line throw,
            // failing the test, if the server does not list the asked device.
            val keys = DefaultDownloadKeysForUsers(api, login.errorHandler).execute(`DownloadKeysForUsersTask$Params`(null, arrayListOf(login.credentials.userId)))
            val other = keys.deviceKeys!![login.credentials.userId]!![deviceId]!!
            // The first trust flag stays false and only the second carries the test's verified
            // choice.
            val info = CryptoDeviceInfo(other.deviceId, other.userId, other.algorithms, other.keys, other.signatures, trustLevel = DeviceTrustLevel(false, verified))
            // Writes a one-entry map for the user, holding just the asked device with the chosen
            // trust.
            store.storeUserDevices(login.credentials.userId, linkedMapOf(deviceId to info))
        }

        suspend fun toDeviceEvents(): List<Event> {
            // The since parameter is appended only once a previous sync has given a token.
            val url = "http://127.0.0.1:${server.port()}/_matrix/client/v3/sync" + (since?.let { "?since=$it" } ?: "")
            val request = Request.Builder().url(url).header("Authorization", "Bearer " + login.credentials.accessToken).build()
            // use closes the response after the body is read; a response without a body throws.
            val json = okhttp3.OkHttpClient().newCall(request).execute().use { it.body!!.string() }
            val response = MoshiProvider.providesMoshi().adapter(SyncResponse::class.java).fromJson(json)!!
            since = response.nextBatch
            // A sync with no to_device section gives an empty list rather than null.
            return response.toDevice?.events.orEmpty()
        }

        /**
         * Olm-decrypts a received to-device event and returns its clear content.
         */
        suspend fun decrypt(event: Event) = olmDecryption.decryptEvent(event, "").clearEvent
    }

    @Before
    fun setUp() {
        // Port 0 leaves the port choice to the server; port() reads back the one in use.
        server = StandInServer().start(0)
        // Both devices of the test log in as this one user.
        server.createUser("alice", "secret")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aVerifiedDeviceOfTheUserGetsTheSecretItAsksFor() = runBlocking {
        // The holder publishes first and then stores the three private key seeds; "self-seed" is
        // the value the new device expects back.
        val holder = Device().apply { publishKeys() }
        holder.store.storePrivateKeysInfo("master-seed", "user-seed", "self-seed")
        // Drains the holder's earlier events, so the single() on the request sees only what comes
        // after this point.
        holder.toDeviceEvents()
        val newDevice = Device().apply { publishKeys() }
        // Drains the new device's earlier events, so the encrypted answer is the only one it
        // receives later.
        newDevice.toDeviceEvents()
        // Sends a request for the self-signing key as a to-device event to the user's other
        // devices.
        newDevice.secrets.requestSecretTo(SecretShareManager.SELF_SIGNING_KEY_SSSS_NAME)

        // single() throws unless exactly one secret request arrived.
        val request = holder.toDeviceEvents().single { it.type == SecretShareManager.EVENT_TYPE_SECRET_REQUEST }
        holder.knowDevice(newDevice.login.credentials.deviceId!!, verified = false)
        // Recorded as unverified, the holder refuses and returns false.
        assertFalse(holder.secrets.handleSecretRequest(request))
        holder.knowDevice(newDevice.login.credentials.deviceId!!, verified = true)
        // The same request passes once the device is stored as verified, and the answer is sent
        // encrypted.
        assertTrue(holder.secrets.handleSecretRequest(request))

        // Exactly one encrypted event arrives, so the refused attempt on the first pass sent
        // nothing.
        val answer = newDevice.toDeviceEvents().single { it.type == "m.room.encrypted" }
        val clear = newDevice.decrypt(answer)
        // The sender's curve25519 key is read from the encrypted content and passed with the clear
        // answer.
        val senderKey = answer.content!!["sender_key"] as String
        // The holder is recorded as verified in the new device's store before the answer is handed
        // over.
        newDevice.knowDevice(holder.login.credentials.deviceId!!, verified = true)
        // The answer matches the pending request made by the new device, so it returns the secret
        // name paired with "self-seed".
        assertEquals(SecretShareManager.SELF_SIGNING_KEY_SSSS_NAME to "self-seed", newDevice.secrets.onSecretSendReceived(answer.senderId, senderKey, clear))
        // The same answer again matches no request any more.
        assertEquals(null, newDevice.secrets.onSecretSendReceived(answer.senderId, senderKey, clear))
    }
}
