/*
 * Drives the crypto REST tasks over real HTTP against a StandInServer. setUp starts that server on
 * a free port with users alice and bob, both with password secret. login signs a user in by
 * password and returns a Client whose OkHttp client attaches the access token to every request.
 * uploadKeys then publishes that device's signed identity keys, signed one-time keys and a
 * fallback key. All tasks share one GlobalErrorHandler, built in setUp over a session-params store
 * in a temporary database, and every test gets its own server, stopped in tearDown.
 */
package org.gallarel.android.sdk.internal.crypto.tasks

import com.squareup.moshi.Moshi
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.auth.UserPasswordAuth
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.session.crypto.model.MXUsersDevicesMap
import org.gallarel.android.sdk.internal.auth.AuthAPI
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.crypto.CryptoJson
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.model.rest.DeviceKeys
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.network.AccessTokenInterceptor
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.RetrofitFactory
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.olm.OlmAccount
import org.gallarel.olm.OlmMessage
import org.gallarel.olm.OlmSession
import org.gallarel.olm.OlmUtility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** The crypto tasks against the stand-in server: keys upload, query and claim, to-device olm, device deletion with interactive auth. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CryptoTasksAgainstStandInServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var baseUrl: String
    private lateinit var errorHandler: GlobalErrorHandler

    /**
     * Keeps the raw OkHttp client next to the Retrofit API, so a test can make requests the API
     * does not cover, such as the sync in the olm test.
     */
    private class Client(val credentials: Credentials, val api: CryptoApi, val http: OkHttpClient)

    @Before
    fun setUp() {
        /**
         * Port 0 lets the system pick a free port, which baseUrl then reads back from
         * server.port().
         */
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        server.createUser("bob", "secret")
        /**
         * Retrofit requires a base URL that ends in a slash.
         */
        baseUrl = "http://127.0.0.1:${server.port()}/"
        val io = Dispatchers.IO
        val database = AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db")))
        val store = SqlSessionParamsStore(SessionParamsMapper(Moshi.Builder().build()), database, io)
        errorHandler = GlobalErrorHandler(TaskExecutor(MatrixCoroutineDispatchers(io, io, io, io, io)), store, "test")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun login(user: String): Client = runBlocking {
        // This client has no token interceptor, because the login request comes before any token
        // exists.
        val authAPI = RetrofitFactory(Moshi.Builder().build()).create(OkHttpClient(), baseUrl).create(AuthAPI::class.java)
        val credentials = executeRequest(null) {
            authAPI.login(mapOf("type" to "m.login.password", "identifier" to mapOf("type" to "m.id.user", "user" to user), "password" to "secret"))
        }
        // Every request through this client carries the access token returned by the login.
        val http = OkHttpClient.Builder().addInterceptor(AccessTokenInterceptor(object : AccessTokenProvider {
            override fun getToken() = credentials.accessToken
        })).build()
        Client(credentials, RetrofitFactory(Moshi.Builder().build()).create(http, baseUrl).create(CryptoApi::class.java), http)
    }

    /** Uploads a device's signed keys, signed one-time keys and a fallback key; returns the fallback key. */
    private suspend fun uploadKeys(client: Client, account: OlmAccount, oneTimeKeys: Int): String {
        val userId = client.credentials.userId
        val deviceId = client.credentials.deviceId!!
        val identity = account.identityKeys()
        // Key ids take the form algorithm:deviceId, which is how the query side later looks up
        // ed25519 and curve25519 keys for the device.
        val keys = mapOf("curve25519:$deviceId" to identity["curve25519"]!!, "ed25519:$deviceId" to identity["ed25519"]!!)
        val algorithms = listOf("m.olm.v1.curve25519-aes-sha2", "m.megolm.v1.aes-sha2")
        val signable = mapOf("user_id" to userId, "device_id" to deviceId, "algorithms" to algorithms, "keys" to keys)
        // The ed25519 identity key signs the canonical JSON of the device object without its
        // signatures. The olm test rebuilds this same map from the query result to check it.
        val signature = account.signMessage(CryptoJson.canonical(signable))
        account.generateOneTimeKeys(oneTimeKeys)
        account.generateFallbackKey()
        val fallbackKey = account.fallbackKey()["curve25519"]!!
        // Each key becomes signed_curve25519:<key id>, signed over the canonical JSON of a map
        // holding only that key.
        fun signed(keys: Map<String, String>) = keys.entries.associate { (id, key) ->
            "signed_curve25519:$id" to mapOf("key" to key, "signatures" to mapOf(userId to mapOf("ed25519:$deviceId" to account.signMessage(CryptoJson.canonical(mapOf("key" to key))))))
        }
        val response = DefaultUploadKeysTask(client.api, errorHandler).execute(DefaultUploadKeysTask.Params(
                DeviceKeys(userId, deviceId, algorithms, keys, mapOf(userId to mapOf("ed25519:$deviceId" to signature))),
                signed(account.oneTimeKeys()["curve25519"]!!),
                signed(fallbackKey)
        ))
        // Called only after the upload succeeds, so the account marks as published just the keys
        // that reached the server.
        account.markOneTimeKeysAsPublished()
        // The server's count of stored one-time keys must equal the number generated, for example
        // 1 when oneTimeKeys is 1.
        assertEquals(oneTimeKeys, response.oneTimeKeyCounts!!["signed_curve25519"])
        return fallbackKey.values.single()
    }

    @Test
    fun olmMessageThroughClaimedKeyAndToDevice() = runBlocking {
        val alice = login("alice")
        val bob = login("bob")
        val aliceAccount = OlmAccount()
        val fallbackKey = uploadKeys(alice, aliceAccount, oneTimeKeys = 1)
        val aliceDevice = alice.credentials.deviceId!!

        // Bob reads Alice's device keys and checks the device's own signature.
        val query = DefaultDownloadKeysForUsers(bob.api, errorHandler).execute(`DownloadKeysForUsersTask$Params`(null, arrayListOf(alice.credentials.userId)))
        val device = query.deviceKeys!![alice.credentials.userId]!![aliceDevice]!!
        val ed25519 = device.keys!!["ed25519:$aliceDevice"]!!
        val signable = mapOf("user_id" to device.userId, "device_id" to device.deviceId, "algorithms" to device.algorithms, "keys" to device.keys)
        // The check runs over the same canonical map that uploadKeys signed. Its result is not
        // asserted, so only an exception from this call can fail the test here.
        OlmUtility().verifyEd25519Signature(device.signatures!![device.userId]!!["ed25519:$aliceDevice"]!!, ed25519, CryptoJson.canonical(signable))

        // The one-time key goes to the first claim; the fallback key answers the next ones.
        val claim = DefaultClaimOneTimeKeysForUsersDevice(bob.api, errorHandler)
        val params = `ClaimOneTimeKeysForUsersDeviceTask$Params`(hashMapOf(alice.credentials.userId to mapOf(aliceDevice to "signed_curve25519")))
        val first = claim.execute(params).getObject(alice.credentials.userId, aliceDevice)!!
        val second = claim.execute(params).getObject(alice.credentials.userId, aliceDevice)!!
        assertEquals(fallbackKey, second.value)
        assertNotEquals(first.value, second.value)

        // Bob starts an olm session on the claimed key and sends a to-device message with it.
        val bobAccount = OlmAccount()
        // Built on Alice's curve25519 identity key and the one-time key taken by the first claim.
        val bobSession = OlmSession.createOutbound(bobAccount, device.keys!!["curve25519:$aliceDevice"]!!, first.value)
        val message = bobSession.encryptMessage("""{"type":"m.dummy"}""")
        val content = mapOf("algorithm" to "m.olm.v1.curve25519-aes-sha2", "sender_key" to bobAccount.identityKeys()["curve25519"]!!,
                "ciphertext" to mapOf(device.keys!!["curve25519:$aliceDevice"]!! to mapOf("type" to message.type, "body" to message.cipherText)))
        val contentMap = MXUsersDevicesMap<Any>().apply { setObject(alice.credentials.userId, aliceDevice, content) }
        DefaultSendToDeviceTask(bob.api, errorHandler).execute(DefaultSendToDeviceTask.Params("m.room.encrypted", contentMap))

        // Alice's sync hands the ciphertext over; her account opens the session from it.
        val sync = alice.http.newCall(Request.Builder().url(baseUrl + "_matrix/client/v3/sync").build()).execute().use { it.body!!.string() }
        @Suppress("UNCHECKED_CAST")
        val events = (CryptoJson.parseObject(sync)!!["to_device"] as Map<String, Any>)["events"] as List<Map<String, Any>>
        // single fails unless exactly one encrypted event arrived.
        val received = events.single { it["type"] == "m.room.encrypted" }
        @Suppress("UNCHECKED_CAST")
        val body = ((received["content"] as Map<String, Any>)["ciphertext"] as Map<String, Map<String, Any>>).values.single()
        // createInbound takes Bob's identity key and the prekey body, which refers to the one-time
        // key Alice published.
        val aliceSession = OlmSession.createInbound(aliceAccount, bobAccount.identityKeys()["curve25519"]!!, body["body"] as String)
        // The type comes out of JSON as some Number, so it is converted to a Long for OlmMessage.
        assertEquals("""{"type":"m.dummy"}""", aliceSession.decryptMessage(OlmMessage(body["body"] as String, (body["type"] as Number).toLong())))
        assertEquals(bob.credentials.userId, received["sender"])
    }

    @Test
    fun deletingADeviceGoesThroughInteractiveAuth() = runBlocking {
        val alice = login("alice")
        // Logging in again as alice creates her second device, which is the one to delete.
        val other = login("alice")
        // No interactive-auth callback is given, so this first attempt has no way to answer the
        // server's auth challenge.
        val params = `DeleteDeviceTask$Params`(listOf(other.credentials.deviceId!!), null, null)
        try {
            DefaultDeleteDeviceTask(alice.api, errorHandler).execute(params)
            fail("deleting a device without auth must fail")
        } catch (failure: Failure.RegistrationFlowError) {
            // The failure carries the server's flows, and one of them must include
            // m.login.password.
            assertTrue(failure.registrationFlowResponse.flows.any { "m.login.password" in it })
        }

        var stages = 0
        val interceptor = object : UserInteractiveAuthInterceptor {
            // Answers each stage with alice's password and reuses the session from the server's
            // flow response, tying the answer to the pending request.
            override fun performStage(flowResponse: RegistrationFlowResponse, errCode: String?, promise: Continuation<UIABaseAuth>) {
                stages++
                promise.resume(UserPasswordAuth(session = flowResponse.session, password = "secret", user = "alice"))
            }
        }
        DefaultDeleteDeviceTask(alice.api, errorHandler).execute(`DeleteDeviceTask$Params`(listOf(other.credentials.deviceId!!), interceptor, null))
        // A single callback means one password stage was enough.
        assertEquals(1, stages)
        val devices = DefaultGetDevicesTask(alice.api, errorHandler).execute()
        // Only the device that made the request remains.
        assertEquals(listOf(alice.credentials.deviceId), devices.map { it.deviceId })
    }
}
