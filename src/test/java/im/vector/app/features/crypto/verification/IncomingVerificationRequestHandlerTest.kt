/*
 * Checks that a self-verification request started by another of Alice's sessions ends with each
 * side trusting the other through cross-signing. The other session acts through its verification
 * service, and the app is driven through its UI: the home screen's alert, then the rows of the
 * self-verification screen. Between steps the test polls each side, with await for the app and
 * otherSees for the other session, because both sides move on their own threads and syncs. The
 * order is fixed: SAS starts only once the other side sees READY, and the app's match button is
 * tapped only after the other side has confirmed.
 */
package im.vector.app.features.crypto.verification

import android.content.DialogInterface
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import im.vector.app.features.crypto.verification.self.SelfVerificationFragment
import im.vector.app.features.home.HomeActivity
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.voyage.app.R
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.crypto.AliceWithOtherDevice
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

/** Another session of Alice asks the app's to verify: the home screen tells her, accepting opens the self-verification, which answers and shows the codes, and once both confirm both end verified. */
@RunWith(RobolectricTestRunner::class)
class IncomingVerificationRequestHandlerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own server that
     * already holds the alice account.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    @Test
    fun acceptingTheAlertVerifiesWithTheOtherSession() = runBlocking {
        // The helper provides the app's signed-in session and a second device of the same user.
        val alice = AliceWithOtherDevice(server, folder.root, appCrossSigns = true)
        val signedIn = alice.signedIn
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val other = alice.other
        // The other session sends the request, and its transaction id names that request in every
        // later call on its verification service.
        val txId = other.verificationService.requestSelfKeyVerification().transactionId

        // Waits until the latest dialog is an AlertDialog, which is the home screen's notice of
        // the request, then accepts it with the positive button.
        await { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting opens the self-verification screen, which is looked up by a tag equal to its
        // class name.
        val screen = await { home.supportFragmentManager.findFragmentByTag(SelfVerificationFragment::class.java.name) as? SelfVerificationFragment }
        // The other session may start SAS only on a request that is READY, which means the app has
        // answered it.
        alice.otherSees({ it?.state }) { it == PendingVerificationRequest.State.READY }
        other.verificationService.startKeyVerification(txId)
        // Waits for the other side's decimal code and joins its numbers with spaces, the form the
        // app's rows are searched for.
        val codes = alice.otherSees({ it?.decimal }) { it != null }!!.joinToString(" ")
        // Polls the texts of the laid-out rows until the joined codes appear among them; the
        // assert below prints those texts if they never do.
        val shown = await({ laidOutRows(screen.views.bottomSheetVerificationRecyclerView).flatMap { texts(it) } }) { codes in it }
        assertTrue(shown.toString(), codes in shown)
        // The other side confirms first, so the app's tap on the match button is the last
        // confirmation needed.
        other.verificationService.userConfirmsSas(txId)
        await { laidOutRows(screen.views.bottomSheetVerificationRecyclerView).filterIsInstance<Button>().firstOrNull { it.text == home.getString(R.string.verification_sas_match) } }.performClick()
        // DONE on the other side is awaited before the app's done text is searched for.
        alice.otherSees({ it?.state }) { it == PendingVerificationRequest.State.DONE }
        val done = await({ laidOutRows(screen.views.bottomSheetVerificationRecyclerView).flatMap { texts(it) } }) { home.getString(R.string.verification_done) in it }
        assertTrue(done.toString(), home.getString(R.string.verification_done) in done)
        val myUserId = signedIn.session.myUserId
        // Reads the app's device from the other session's store, keyed by the app's user id and
        // device id.
        val appDevice = other.store.getUserDevice(myUserId, signedIn.session.sessionParams.deviceId!!)!!
        // The other session trusts the master key this one vouched for, so this one's cross-signed device; this one signed the other.
        assertTrue(appDevice.isVerified && other.crossSigningService.isCrossSigningVerified() && appDevice.trustLevel!!.isCrossSigningVerified())
        // This check runs the other way: the app session's view of the other device must also be
        // cross-signing verified.
        assertTrue(signedIn.session.cryptoService().getCryptoDeviceInfo(myUserId, other.credentials.deviceId)!!.trustLevel!!.isCrossSigningVerified())
        // Stops the app session's sync once the checks are done.
        signedIn.session.syncService().stopSync()
    }
}
