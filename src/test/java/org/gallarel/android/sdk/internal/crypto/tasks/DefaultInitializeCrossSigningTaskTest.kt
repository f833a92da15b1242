/*
 * Runs DefaultInitializeCrossSigningTask for alice against a StandInServer, then has bob download
 * her keys to check each signature link. Each Device logs in through CryptoTestLogin and builds
 * MXOlmDevice and MyDeviceInfoHolder over its own SQL store. Alice uploads her signed device keys
 * first, so the device exists on the server before the task signs it. The checks then walk the
 * chain: the device key signs the master key, the master key signs the self-signing key, and the
 * self-signing key signs the device.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.CryptoTestLogin
import org.gallarel.android.sdk.internal.crypto.InboundGroupSessionStore
import org.gallarel.android.sdk.internal.crypto.MXOlmDevice
import org.gallarel.android.sdk.internal.crypto.MyDeviceInfoHolder
import org.gallarel.android.sdk.internal.crypto.ObjectSigner
import org.gallarel.android.sdk.internal.crypto.OlmSessionStore
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm
import org.gallarel.android.sdk.internal.crypto.model.rest.DeviceKeys
import org.gallarel.android.sdk.internal.crypto.sqlCryptoStore
import org.gallarel.olm.OlmUtility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Cross-signing set-up against the stand-in server: what another user downloads checks out, signature by signature. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultInitializeCrossSigningTaskTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** A logged-in device whose signed device keys are on the server. */
    private inner class Device(user: String) {
        /**
         * Inner so it can read server and folder from the test instance.
         */
        val login = CryptoTestLogin("http://127.0.0.1:${server.port()}/", user, folder.root)
        val api: CryptoApi = login.retrofit.create(CryptoApi::class.java)
        /**
         * The file name carries the device id, so devices sharing one folder keep separate stores.
         */
        private val store = sqlCryptoStore(File(folder.root, "crypto-${login.credentials.deviceId}.db"), login.credentials.userId, login.credentials.deviceId!!)
        val olmDevice = MXOlmDevice(store, OlmSessionStore(store),
                InboundGroupSessionStore(store, CoroutineScope(SupervisorJob()), login.dispatchers), CrossSigningOlm(store))
        val myDeviceInfoHolder = MyDeviceInfoHolder(login.credentials, store, olmDevice)

        suspend fun uploadDeviceKeys() {
            val device = myDeviceInfoHolder.myDevice
            // ObjectSigner signs the canonical JSON of the device's signable fields, and the
            // result goes into DeviceKeys as its signatures.
            val signatures = ObjectSigner(login.credentials, olmDevice).signObject(CryptoJson.canonical(device.signalableJSONDictionary()))
            // Only device keys are sent; the two nulls leave out one-time and fallback keys.
            DefaultUploadKeysTask(api, login.errorHandler).execute(DefaultUploadKeysTask.Params(
                    DeviceKeys(device.userId, device.deviceId, device.algorithms, device.keys, signatures), null, null))
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun crossSigningKeysAreSignedInChainAndSignThisDevice() = runBlocking {
        val alice = Device("alice").apply { uploadDeviceKeys() }
        // Bob only reads and uploads nothing.
        val bob = Device("bob")
        val userId = alice.login.credentials.userId
        // The device info holder is passed as a function that returns alice's holder.
        val result = DefaultInitializeCrossSigningTask(userId, alice.olmDevice, { alice.myDeviceInfoHolder },
                DefaultUploadSigningKeysTask(alice.api, alice.login.errorHandler), DefaultUploadSignaturesTask(alice.api, alice.login.errorHandler))
                .execute(DefaultInitializeCrossSigningTask.Params(null))
        assertTrue(result.privateKeys.allKnown())

        val keys = DefaultDownloadKeysForUsers(bob.api, bob.login.errorHandler).execute(`DownloadKeysForUsersTask$Params`(null, arrayListOf(userId)))
        val utility = OlmUtility()
        // Finds the signature under userId and ed25519:<signerKeyId>, then checks it over
        // CryptoJson.signable of the same object. Only an exception from the check can fail the
        // test.
        fun verify(signed: Map<String, Any>, signerKeyId: String, signerKey: String) {
            val signature = (signed["signatures"] as Map<String, Map<String, String>>)[userId]!!["ed25519:$signerKeyId"]!!
            utility.verifyEd25519Signature(signature, signerKey, CryptoJson.signable(signed))
        }
        val device = alice.myDeviceInfoHolder.myDevice
        val master = keys.masterKeys!![userId]!!
        val masterPublic = (master["keys"] as Map<String, String>).values.single()
        // The downloaded master key must be the one the task reports having created.
        assertEquals(result.crossSigningInfo.masterKey()!!.unpaddedBase64PublicKey, masterPublic)
        // The master key carries a signature from this device's ed25519 key, with the device id as
        // the key id.
        verify(master, device.deviceId, device.fingerprint()!!)
        val selfSigning = keys.selfSigningKeys!![userId]!!
        // Cross-signing key ids are the public key itself, so the master key serves as both id and
        // signing key here.
        verify(selfSigning, masterPublic, masterPublic)
        val selfPublic = (selfSigning["keys"] as Map<String, String>).values.single()

        val deviceKeys = keys.deviceKeys!![userId]!![device.deviceId]!!
        // The typed DeviceKeys is turned back into a JSON map, signatures included, so verify can
        // read them from it.
        val deviceJson = mapOf("user_id" to deviceKeys.userId, "device_id" to deviceKeys.deviceId, "algorithms" to deviceKeys.algorithms!!,
                "keys" to deviceKeys.keys!!, "signatures" to deviceKeys.signatures!!)
        // This is the last link: alice's device must carry a signature from the self-signing key.
        verify(deviceJson, selfPublic, selfPublic)
    }
}
