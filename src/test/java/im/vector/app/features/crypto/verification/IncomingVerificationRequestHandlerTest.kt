package im.vector.app.features.crypto.verification

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import im.vector.app.features.crypto.verification.self.SelfVerificationFragment
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.verification.PendingVerificationRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Another session of Alice asks the app's to verify: the home screen tells her, and accepting opens the self-verification, which answers and shows the codes. */
@RunWith(RobolectricTestRunner::class)
class IncomingVerificationRequestHandlerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    @Test
    fun acceptingTheAlertVerifiesWithTheOtherSession() = runBlocking {
        val signedIn = SignedInGraph(server)
        signedIn.session.apply { open(); syncService().startSync(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val other = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "alice", folder.root)
        other.cryptoService.start().join()
        var onOther: PendingVerificationRequest? = null
        other.verificationService.addListener { onOther = it }
        val txId = other.verificationService.requestSelfKeyVerification().transactionId

        await { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val screen = await { home.supportFragmentManager.findFragmentByTag(SelfVerificationFragment::class.java.name) as? SelfVerificationFragment }
        await({ runBlocking { other.sync() }; onOther?.state }) { it == PendingVerificationRequest.State.READY }
        other.verificationService.startKeyVerification(txId)
        val codes = await({ runBlocking { other.sync() }; onOther?.decimal }) { it != null }!!.joinToString(" ")
        val shown = await({ laidOutRows(screen.views.bottomSheetVerificationRecyclerView).flatMap { texts(it) } }) { codes in it }
        assertTrue(shown.toString(), codes in shown)
        signedIn.session.syncService().stopSync()
    }
}
