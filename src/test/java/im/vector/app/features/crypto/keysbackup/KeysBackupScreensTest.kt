/*
 * Runs the key-backup screens from Settings against the StandInServer. openManageScreen goes
 * through the security and privacy settings to the manage screen, and press clicks its buttons by
 * label. The first test sets up a backup with a passphrase and has bob send an encrypted message,
 * so one key is backed up. Alice then signs out and in on a new device, restores with the
 * passphrase, sees the backup trusted and active, and deletes it. The second test stops the server
 * before the backup is made and checks the error dialog. session holds the current session for
 * stop and for the helpers, and is replaced on sign-in.
 */
package im.vector.app.features.crypto.keysbackup

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreActivity
import im.vector.app.databinding.FragmentKeysBackupSetupStep2Binding
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreFromPassphraseFragment
import im.vector.app.features.crypto.keysbackup.restore.KeysBackupRestoreSuccessFragment
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupManageActivity
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupSettingsFragment
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupActivity
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupSharedViewModel
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep1Fragment
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep2Fragment
import im.vector.app.features.crypto.keysbackup.setup.KeysBackupSetupStep3Fragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsSecurityPrivacyFragment
import im.vector.app.features.settings.await
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.rows
import im.vector.app.features.settings.waitFor
import im.voyage.app.R
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.crypto.CryptoTestDevice
import org.gallarel.android.sdk.internal.crypto.MXCRYPTO_ALGORITHM_MEGOLM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The key backup from Settings → Security and privacy → Manage key backup, against the stand-in server: set up, restored
 * with its passphrase after signing in again, and deleted.
 */
@RunWith(RobolectricTestRunner::class)
class KeysBackupScreensTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0).apply {
        createUser("alice", "secret")
        createUser("bob", "secret")
    }
    /**
     * The session now in use; restoreOnANewSignIn replaces it with the new sign-in.
     */
    private var session: Session? = null

    @After
    fun stop() {
        session?.syncService()?.stopSync()
        server.stop()
        // The deletion's choice of no backup is kept for the whole app; the next tests start with the default.
        SharedKeyBackupPreference().isKeyBackupWanted = true
    }

    private fun openManageScreen(): KeysBackupManageActivity {
        val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        // Idling lets the pushed fragment attach before it is looked up.
        settings.pushFragment(VectorSettingsSecurityPrivacyFragment::class.java, null)
        ShadowLooper.idleMainLooper()
        // Clicking the manage preference starts the manage activity, which is built below from
        // that started intent.
        settings.supportFragmentManager.fragments.filterIsInstance<VectorSettingsSecurityPrivacyFragment>().single()
                .findPreference<Preference>(VectorSettingsSecurityPrivacyFragment.SETTINGS_KEYS_BACKUP_MANAGE_KEY)!!.performClick()
        return Robolectric.buildActivity(KeysBackupManageActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }

    private fun KeysBackupManageActivity.list() = supportFragmentManager.fragments.filterIsInstance<KeysBackupSettingsFragment>().single().views.genericRecyclerView

    /** Presses the manage screen's button that reads [label], once it shows. */
    private fun KeysBackupManageActivity.press(label: Int) {
        await { laidOutRows(list()).filterIsInstance<Button>().firstOrNull { it.text == getString(label) } }.performClick()
    }

    /** A backup made from a passphrase opens with the passphrase on a new sign-in: all its keys come back, the manage screen then trusts it, and deletes it. */
    @Test
    fun aBackupSetUpWithAPassphraseIsRestoredWithItAfterSigningInAgainAndDeleted() {
        val graph = SignedInGraph(server)
        // The first session starts syncing, so bob's message and room key reach it.
        val session = graph.session.apply { open(); syncService().startSync(true) }.also { this.session = it }
        // The same passphrase is typed in both fields before step 2 is confirmed.
        setUp {
            it.keysBackupSetupStep2PassphraseEnterEdittext.setText("correct horse battery")
            it.keysBackupSetupStep2PassphraseConfirmEditText.setText("correct horse battery")
            it.keysBackupSetupStep2Button.performClick()
        }
        bobSaysHello(session)
        val (manage, restore) = restoreOnANewSignIn(graph)
        // The current backup version on the server, used in the status texts.
        val version = runBlocking { session().cryptoService().keysBackupService().getCurrentVersion() }!!["version"]
        // Waits until the manage list shows the given status string, filled with that version.
        val shows = { status: Int -> waitFor { rows(manage.list()).contains(manage.getString(status, version)) } }
        // The new device does not yet trust the backup.
        assertTrue(shows(R.string.keys_backup_settings_status_not_trusted))
        val fromPassphrase = await { restore.supportFragmentManager.fragments.filterIsInstance<KeysBackupRestoreFromPassphraseFragment>().singleOrNull()?.takeIf { it.view != null } }
        fromPassphrase.views.keysBackupPassphraseEnterEdittext.setText("correct horse battery")
        fromPassphrase.views.keysBackupRestoreWithPassphraseSubmit.performClick()
        val success = await { restore.supportFragmentManager.fragments.filterIsInstance<KeysBackupRestoreSuccessFragment>().singleOrNull()?.takeIf { it.view != null } }
        // The success text reports 1 key restored out of 1.
        assertEquals(restore.getString(R.string.keys_backup_restore_success_description, 1, 1), success.views.successDetailsText.text.toString())
        // The key opened from the passphrase makes the backup trusted, and this session sends its keys to it.
        assertTrue(shows(R.string.keys_backup_settings_status_active))

        // Deleting the backup from the manage screen removes its version from the server.
        manage.press(R.string.keys_backup_settings_delete)
        // After the delete, the manage screen shows that no backup is set up.
        assertTrue(waitFor { rows(manage.list()).contains(manage.getString(R.string.keys_backup_settings_status_not_setup)) })
        // The server has no backup version left.
        assertNull(runBlocking { session().cryptoService().keysBackupService().getCurrentVersion() })
    }

    /** A set-up whose server cannot be reached says so in a dialog, and shows no recovery key. */
    @Test
    fun aSetUpWhoseServerCannotBeReachedSaysSo() {
        // No sync is started; this test only needs the screens.
        session = SignedInGraph(server).session.apply { open() }
        val manage = openManageScreen()
        manage.press(R.string.keys_backup_settings_setup)
        val setup = Robolectric.buildActivity(KeysBackupSetupActivity::class.java, await { shadowOf(manage).nextStartedActivity }).setup().get()
        setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep1Fragment>().single().views.keysBackupSetupStep1Button.performClick()
        val step2 = await { setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep2Fragment>().singleOrNull()?.takeIf { it.view != null } }
        // Stopping the server here makes the backup creation started by the skip fail.
        server.stop()
        // Skipping step 2 sets up the backup without a passphrase.
        step2.views.keysBackupSetupStep2SkipButton.performClick()
        val dialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The failure that the shared view model recorded for the creation.
        val failure = ViewModelProvider(setup)[KeysBackupSetupSharedViewModel::class.java].creatingBackupError.value
        // The dialog shows that failure as the error formatter words it.
        assertEquals(setup.errorFormatter.toHumanReadable(failure), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // No step 3 fragment exists, so no recovery key is shown.
        assertTrue(setup.supportFragmentManager.fragments.none { it is KeysBackupSetupStep3Fragment })
    }

    private fun session() = session!!

    /** Sets up a backup from the manage screen, [step2] choosing its passphrase or none; returns the recovery key shown. */
    private fun setUp(step2: (FragmentKeysBackupSetupStep2Binding) -> Unit): String {
        val manage = openManageScreen()
        manage.press(R.string.keys_backup_settings_setup)
        val setup = Robolectric.buildActivity(KeysBackupSetupActivity::class.java, await { shadowOf(manage).nextStartedActivity }).setup().get()
        setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep1Fragment>().single().views.keysBackupSetupStep1Button.performClick()
        // Step 2 is used only once its view exists.
        step2(await { setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep2Fragment>().singleOrNull()?.takeIf { it.view != null } }.views)
        // Waits until step 3 shows a non-empty recovery key.
        return await {
            setup.supportFragmentManager.fragments.filterIsInstance<KeysBackupSetupStep3Fragment>().singleOrNull()
                    ?.views?.keysBackupSetupStep3RecoveryKeyText?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
    }

    /** Bob's message in his encrypted room reaches alice, and its key her backup; returns the room. */
    private fun bobSaysHello(session: Session): String {
        val bob = CryptoTestDevice("http://127.0.0.1:${server.port()}/", "bob", folder.root)
        val roomId = bob.post("createRoom", mapOf("invite" to listOf(session.myUserId), "initial_state" to listOf(mapOf("type" to "m.room.encryption",
                "state_key" to "", "content" to mapOf("algorithm" to MXCRYPTO_ALGORITHM_MEGOLM)))))["room_id"] as String
        runBlocking { session.roomService().joinRoom(roomId) }
        // Gives bob's device the room's joined members, alice and bob.
        bob.setJoinedMembers(roomId, listOf(session.myUserId, bob.credentials.userId))
        runBlocking {
            bob.cryptoService.start().join()
            bob.sync()
            bob.send(roomId, "m.room.encrypted", bob.cryptoService.encryptEventContent(mapOf("msgtype" to "m.text", "body" to "Hello Alice"), "m.room.message", roomId))
        }
        // The backup's count is read from JSON as a double; reaching 1.0 means the message's key
        // is backed up.
        assertTrue(waitFor { runBlocking { session.cryptoService().keysBackupService().getCurrentVersion() }?.get("count") == 1.0 })
        return roomId
    }

    /** She signs out, signs in again on a new device and opens the restore from the manage screen. */
    private fun restoreOnANewSignIn(graph: SignedInGraph): Pair<KeysBackupManageActivity, KeysBackupRestoreActivity> {
        // Signs out the first session before the new sign-in.
        runBlocking { session().signOutService().signOut(true) }
        // The new sign-in becomes the active session of the graph and syncs, and the session field
        // now points to it.
        graph.signIn().apply { graph.holder.setActiveSession(this); open(); syncService().startSync(true) }.also { this.session = it }
        val manage = openManageScreen()
        manage.press(R.string.keys_backup_settings_restore)
        // The restore activity is built from the intent that the restore button started.
        return manage to Robolectric.buildActivity(KeysBackupRestoreActivity::class.java, await { shadowOf(manage).nextStartedActivity }).setup().get()
    }
}
