/*
 * Runs a full SAS self-verification between two crypto devices of one user, where one device goes
 * through the screen's view model and the other through the SDK. Only the first device sets up
 * cross-signing. The view model gets a Session proxy that serves nothing but the second device's
 * crypto service. The test moves every message itself by syncing each device in turn, and it reads
 * each device's latest request through a listener. It checks that the view model shows the same
 * codes as the first device and that both sides reach done after the match action.
 */
package im.vector.app.features.crypto.verification.self

import com.airbnb.mvrx.Mavericks
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider
import im.vector.app.features.settings.await
import im.vector.app.features.settings.bare
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.raw.RawService
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.AndroidCryptoService
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.verification.PendingVerificationRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A new session of Alice verifies itself through the screen's view model with her first session, which answers through the SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelfVerificationViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun tearDown() = server.stop()

    @Test
    fun matchingCodesVerifyThisSession() = runBlocking {
        // Initialises Mavericks with the test application before the view model is built.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        val first = CryptoTestDevice(baseUrl, "alice", folder.root)
        // start() returns a job; join waits for it to finish before cross-signing is set up.
        first.cryptoService.start().join()
        // The auth argument is passed as null.
        first.crossSigningService.initializeCrossSigning(null)
        val second = CryptoTestDevice(baseUrl, "alice", folder.root)
        second.cryptoService.start().join()
        // Each device syncs once before any verification message is sent.
        first.sync()
        second.sync()
        // These listeners keep the latest request each device reports, and the checks below read
        // them.
        var onFirst: PendingVerificationRequest? = null
        first.verificationService.addListener { onFirst = it }
        var onSecond: PendingVerificationRequest? = null
        second.verificationService.addListener { onSecond = it }
        // Each cryptoService call wraps the second device's crypto service and store in a new
        // AndroidCryptoService. Any other method throws with its name, so the test fails if the
        // view model needs more from the session.
        val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, method, _ ->
            if (method.name == "cryptoService") AndroidCryptoService(second.cryptoService, second.store) else throw UnsupportedOperationException(method.name)
        } as Session
        // Held by the screen but not used by the verification.
        val viewModel = SelfVerificationViewModel(SelfVerificationViewState(), session, bare(SupportedVerificationMethodsProvider::class.java),
                Proxy.newProxyInstance(RawService::class.java.classLoader, arrayOf(RawService::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as RawService, StringProvider(RuntimeEnvironment.getApplication().resources), bare(Matrix::class.java))

        // The test sends nothing itself: the view model starts the request, and the test waits
        // until its state holds a transaction id.
        val txId = viewModel.await { it.transactionId != null }.transactionId!!
        first.sync()
        // After syncing, the first device's listener has seen the same transaction.
        assertEquals(txId, onFirst?.transactionId)
        first.verificationService.readyPendingVerification(txId)
        second.sync() // ready: the view model starts SAS
        // From here on the test alternates syncs between the devices, each moving the exchange one
        // step; the trailing notes name what each step carries.
        viewModel.await { onSecond?.state == PendingVerificationRequest.State.STARTED }
        first.sync() // start: accept
        second.sync() // accept: key
        first.sync() // key: key
        second.sync() // key: codes
        val shown = viewModel.await { it.sasDecimal != null }
        // The view model's codes must match the first device's, both as numbers and as emoji
        // indexes.
        assertEquals(onFirst?.decimal, shown.sasDecimal)
        assertEquals(onFirst?.emojiIndexes, shown.sasEmojiIndexes)

        // The match action is a singleton object; after it, the second device reports MAC_SENT.
        viewModel.handle(`UserAction$SasMatch`.INSTANCE)
        viewModel.await { onSecond?.state == PendingVerificationRequest.State.MAC_SENT }
        // The first device confirms only after the second has sent its MAC, and the three syncs
        // that follow finish the exchange on both devices.
        first.verificationService.userConfirmsSas(txId)
        second.sync() // mac: done
        first.sync() // mac: done
        second.sync() // done
        // The view model's isDone and DONE on the first device are the two ends of the exchange.
        assertTrue(viewModel.await { it.isDone }.isDone)
        assertEquals(PendingVerificationRequest.State.DONE, onFirst?.state)
    }
}
