/*
 * Tests self-verification started from this session's settings and answered by another session of
 * the same user. The test taps the settings preference, and the other session readies the request
 * and confirms the codes through its service, while the app's list of rows is polled for the codes
 * and the done text. Before the request, the other session creates a key backup version. After
 * DONE, the test checks three things: the other device trusts this one, this session trusts the
 * master key, and this session's backup is enabled with the recovery key for that same version.
 */
package im.vector.app.features.crypto.verification.self

import android.widget.Button
import androidx.preference.Preference
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsSecurityPrivacyFragment
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.texts
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.crypto.AndroidCryptoService
import org.gallarel.android.sdk.internal.crypto.AliceWithOtherDevice
import org.gallarel.android.sdk.internal.crypto.verification.PendingVerificationRequest.State
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Settings → Security and privacy → Verify this session, answered by Alice's other session: both end verified, and the key backup is this session's too. */
@RunWith(RobolectricTestRunner::class)
class SelfVerificationScreenTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    @Test
    fun verifyingThisSessionFromTheSettingsEndsVerifiedOnBothSides() = runBlocking {
        val alice = AliceWithOtherDevice(server, folder.root, appCrossSigns = false)
        val (signedIn, other) = alice.signedIn to alice.other
        // The other session prepares and creates a backup version with no password; the version it
        // returns is compared at the end.
        val backup = other.cryptoService.keysBackupService().let { it.createKeysBackupVersion(it.prepareKeysBackupVersion(null)) }
        // Waits until the other session's view of the request reaches the given state.
        fun otherAt(state: State) = alice.otherSees({ it?.state }) { it == state }

        val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        settings.pushFragment(VectorSettingsSecurityPrivacyFragment::class.java, null)
        // Idling the main looper lets the pushed fragment attach before single() looks for exactly
        // one instance of it.
        ShadowLooper.idleMainLooper()
        // The click on the verify-session preference is what sends the request from this session.
        settings.supportFragmentManager.fragments.filterIsInstance<VectorSettingsSecurityPrivacyFragment>().single()
                .findPreference<Preference>(VectorSettingsSecurityPrivacyFragment.SETTINGS_VERIFY_SESSION_KEY)!!.performClick()
        val screen = await { settings.supportFragmentManager.findFragmentByTag(SelfVerificationFragment::class.java.name) as? SelfVerificationFragment }
        otherAt(State.INCOMING)
        // Once the other session has the request as INCOMING, alice.request supplies the
        // transaction id the other session answers with.
        val txId = alice.request!!.transactionId
        // The test makes no start call of its own: after the other session readies, the next state
        // it waits for is SHOW_SAS.
        other.verificationService.readyPendingVerification(txId)
        otherAt(State.SHOW_SAS)
        // The codes are joined with spaces, the same form the rows are searched for.
        val codes = alice.request!!.decimal!!.joinToString(" ")
        val list = screen.views.bottomSheetVerificationRecyclerView
        await({ laidOutRows(list).flatMap { texts(it) } }) { codes in it }
        // The other session confirms before the app's match button is tapped, so the tap completes
        // the exchange.
        other.verificationService.userConfirmsSas(txId)
        await { laidOutRows(list).filterIsInstance<Button>().firstOrNull { it.text == settings.getString(R.string.verification_sas_match) } }.performClick()

        otherAt(State.DONE)
        val shown = await({ laidOutRows(list).flatMap { texts(it) } }) { settings.getString(R.string.verification_done) in it }
        assertTrue(shown.toString(), settings.getString(R.string.verification_done) in shown)
        val deviceId = signedIn.session.sessionParams.deviceId!!
        // The other session's store must hold this session's device as cross-signing verified.
        assertTrue(other.store.getUserDevice(signedIn.session.myUserId, deviceId)!!.trustLevel!!.isCrossSigningVerified())
        // This session trusts the master key that the other vouched for.
        assertTrue((signedIn.session.cryptoService() as AndroidCryptoService).crossSigningService().isCrossSigningVerified())
        // The other session signed the key backup and hands its key over: this session trusts the backup and keeps the key for it.
        val keysBackup = signedIn.session.cryptoService().keysBackupService()
        // waitFor retries the block, and each try syncs the other session first so that what it
        // sends after the verification is delivered. The block passes once backup is enabled and
        // the recovery key info names the version created at the start.
        assertTrue(waitFor { runBlocking { other.sync() }; keysBackup.state.isEnabled && keysBackup.getKeyBackupRecoveryKeyInfo()?.version == backup })
        signedIn.session.syncService().stopSync()
    }
}
