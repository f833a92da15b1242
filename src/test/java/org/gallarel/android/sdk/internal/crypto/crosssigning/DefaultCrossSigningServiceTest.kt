package org.gallarel.android.sdk.internal.crypto.crosssigning

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.auth.UserPasswordAuth
import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Alice trusts Bob through cross-signing, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultCrossSigningServiceTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Started in the property initializer, so each test instance gets its own server holding both
     * users.
     */
    private val server = StandInServer().start(0).apply {
        createUser("alice", "secret")
        createUser("bob", "secret")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each device gets its own database under the temporary folder; cross-signing is set up before
     * the device is returned.
     */
    private suspend fun device(user: String) = CryptoTestDevice("http://127.0.0.1:${server.port()}/", user, folder.root).also {
        it.cryptoService.start().join()
        it.crossSigningService.initializeCrossSigning(null)
    }

    @Test
    fun signingBobsMasterKeyTrustsBobAndHisDevicesUntilHeChangesHisKeys() = runBlocking {
        val alice = device("alice")
        val bob = device("bob")
        val bobId = bob.credentials.userId
        val bobDevice = bob.credentials.deviceId!!
        // forceDownload fetches Bob's keys from the server even if they are already held.
        alice.cryptoService.downloadKeysIfNeeded(listOf(bobId), forceDownload = true)
        val crossSigning = alice.crossSigningService
        // Before trusting Bob, Alice's own identity is verified and Bob's device carries his own
        // signature, but neither Bob nor his device is trusted by Alice.
        assertTrue(crossSigning.isCrossSigningVerified())
        assertTrue(crossSigning.isDeviceSignedByOwner(bobId, bobDevice))
        assertFalse(crossSigning.checkUserTrust(bobId))
        assertFalse(crossSigning.checkDeviceTrust(bobId, bobDevice, null).isCrossSigningVerified())

        // After Alice signs Bob, both the user check and the stored trust level of his device turn
        // to cross-signing verified.
        crossSigning.trustUser(bobId)
        assertTrue(crossSigning.checkUserTrust(bobId))
        assertTrue(alice.store.getUserDevice(bobId, bobDevice)!!.trustLevel!!.isCrossSigningVerified())
        // The signature is on the server: downloaded again, Bob is still trusted.
        alice.cryptoService.downloadKeysIfNeeded(listOf(bobId), forceDownload = true)
        assertTrue(crossSigning.checkUserTrust(bobId))

        // New keys of Bob (set up again with his password) are not the ones Alice signed.
        bob.crossSigningService.initializeCrossSigning(object : UserInteractiveAuthInterceptor {
            // Answers the auth stage with Bob's password and the session id taken from the flow
            // response.
            override fun performStage(flowResponse: RegistrationFlowResponse, errCode: String?, promise: Continuation<UIABaseAuth>) =
                    promise.resume(UserPasswordAuth(session = flowResponse.session, password = "secret", user = bobId))
        })
        // The fresh download brings Bob's new master key, which carries no signature from Alice,
        // so both checks drop back to false.
        alice.cryptoService.downloadKeysIfNeeded(listOf(bobId), forceDownload = true)
        assertFalse(crossSigning.checkUserTrust(bobId))
        assertFalse(crossSigning.checkDeviceTrust(bobId, bobDevice, null).isCrossSigningVerified())
    }
}
