package org.gallarel.android.sdk.internal.crypto.verification

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A new device of Alice verifies itself with her first device (which set up cross-signing) by
 * SAS, through to-device messages of the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelfVerificationTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: StandInServer
    private lateinit var first: CryptoTestDevice
    private lateinit var second: CryptoTestDevice
    private val updates = HashMap<CryptoTestDevice, PendingVerificationRequest>()

    @Before
    fun setUp() = runBlocking {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        first = CryptoTestDevice(baseUrl, "alice", folder.root)
        first.cryptoService.start().join()
        first.crossSigningService.initializeCrossSigning(null)
        second = CryptoTestDevice(baseUrl, "alice", folder.root)
        second.cryptoService.start().join()
        listOf(first, second).forEach { device ->
            device.sync()
            device.verificationService.addListener { updates[device] = it }
        }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Request, ready, start, and the key exchange: both devices show the same codes. */
    private suspend fun untilCodes(): String {
        val txId = second.verificationService.requestSelfKeyVerification().transactionId
        first.sync()
        assertEquals(PendingVerificationRequest.State.INCOMING, updates[first]?.state)
        first.verificationService.readyPendingVerification(txId)
        second.sync()
        second.verificationService.startKeyVerification(txId)
        first.sync() // start: accept
        second.sync() // accept: key
        first.sync() // key: key
        second.sync() // key: codes
        assertEquals(PendingVerificationRequest.State.SHOW_SAS, updates[first]?.state)
        assertEquals(PendingVerificationRequest.State.SHOW_SAS, updates[second]?.state)
        assertNotNull(updates[first]?.decimal)
        assertEquals(updates[first]?.decimal, updates[second]?.decimal)
        assertEquals(updates[first]?.emojiIndexes, updates[second]?.emojiIndexes)
        return txId
    }

    @Test
    fun matchingCodesVerifyTheNewDeviceWhichThenTrustsTheUsersKeysAndGetsTheirSecrets() = runBlocking {
        val txId = untilCodes()
        first.verificationService.userConfirmsSas(txId)
        second.verificationService.userConfirmsSas(txId)
        second.sync() // mac: done
        first.sync() // mac: done
        second.sync() // done
        first.sync() // done, and the secret requests answered
        second.sync() // the secrets
        assertEquals(PendingVerificationRequest.State.DONE, updates[first]?.state)
        assertEquals(PendingVerificationRequest.State.DONE, updates[second]?.state)

        val firstId = first.credentials.deviceId!!
        val secondId = second.credentials.deviceId!!
        val userId = first.credentials.userId
        // The first device verified the second and signed it with the self-signing key.
        val secondOnFirst = first.store.getUserDevice(userId, secondId)!!
        assertTrue(secondOnFirst.trustLevel!!.isLocallyVerified() == true)
        assertTrue(secondOnFirst.trustLevel!!.isCrossSigningVerified())
        // The second device trusts the master key the first vouched for, so the first device's cross-signature too.
        assertTrue(second.crossSigningService.isCrossSigningVerified())
        assertTrue(second.store.getUserDevice(userId, firstId)!!.trustLevel!!.isCrossSigningVerified())
        // And it got the cross-signing private keys from the first.
        assertTrue(second.crossSigningService.canCrossSign())
    }

    @Test
    fun differingCodesCancelOnBothDevicesAndTrustNothing() = runBlocking {
        val txId = untilCodes()
        second.verificationService.userDeniesSas(txId)
        first.sync()
        assertEquals(PendingVerificationRequest.State.CANCELLED_BY_ME, updates[second]?.state)
        assertEquals(PendingVerificationRequest.State.CANCELLED_BY_OTHER, updates[first]?.state)
        assertEquals(VerificationActor.CANCEL_MISMATCHED_SAS, updates[first]?.cancelCode)
        val userId = first.credentials.userId
        assertFalse(first.store.getUserDevice(userId, second.credentials.deviceId!!)!!.isVerified)
        assertFalse(second.crossSigningService.isCrossSigningVerified())
    }
}
