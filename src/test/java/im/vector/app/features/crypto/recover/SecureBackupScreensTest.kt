package im.vector.app.features.crypto.recover

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.textfield.TextInputLayout
import im.vector.app.VectorApplication
import android.widget.Button
import androidx.fragment.app.Fragment
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupManageActivity
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupSettingsFragment
import im.vector.app.features.crypto.quads.SharedSecureStorageActivity
import im.vector.app.features.crypto.quads.SharedSecuredStoragePassphraseFragment
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.laidOutRows
import im.vector.app.features.settings.rows
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.crypto.SecretShareManager
import org.gallarel.android.sdk.internal.crypto.keysbackup.RecoveryKey
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Base64
import im.vector.app.features.onboarding.OnboardingActivity
import im.vector.app.features.settings.VectorSettingsActivity
import im.vector.app.features.settings.VectorSettingsSecurityPrivacyFragment
import im.vector.app.features.settings.await
import im.vector.app.features.settings.waitFor
import im.vector.app.follow
import im.vector.app.startApp
import im.vector.stubs.StandInServer
import im.voyage.app.R
import okhttp3.Request
import org.gallarel.android.sdk.internal.session.room.StandInClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/** Settings → Security and privacy → secure backup, from the app's start (signed in through the onboarding): a security key is shown and kept, and the server holds the secret storage and the key backup. */
@RunWith(RobolectricTestRunner::class)
class SecureBackupScreensTest {
    /**
     * Port 0 lets the server take a free port, which port() reads back for baseUrl.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    private val baseUrl = "http://127.0.0.1:${server.port()}/"

    /**
     * Sync of any active session is stopped before the server goes down, so the session is not
     * left syncing against a stopped server.
     */
    @After
    fun stop() {
        (RuntimeEnvironment.getApplication() as VectorApplication).activeSessionHolder.getSafeActiveSession()?.syncService()?.stopSync()
        server.stop()
    }

    @Test
    fun aSecurityKeyIsShownAndKeptAndTheServerHoldsTheSecretStorageAndTheBackup() {
        val onboarding = startApp() as OnboardingActivity
        onboarding.findViewById<View>(R.id.loginSplashAlreadyHaveAccount)!!.performClick()
        // Each await keeps waiting until the next onboarding screen has put its view in place.
        await { onboarding.findViewById<View>(R.id.chooseServerInput) as TextInputLayout? }.editText!!.setText(baseUrl)
        onboarding.findViewById<View>(R.id.chooseServerSubmit)!!.performClick()
        await { onboarding.findViewById<View>(R.id.loginInput) as TextInputLayout? }.editText!!.setText("alice")
        (onboarding.findViewById<View>(R.id.loginPasswordInput) as TextInputLayout).editText!!.setText("secret")
        onboarding.findViewById<View>(R.id.loginSubmit)!!.performClick()
        val home = follow(onboarding, 10_000)
        home.findViewById<View>(R.id.homeDrawerHeaderSettingsView)!!.performClick()
        val settings = follow(home) as VectorSettingsActivity
        val fragments = { settings.supportFragmentManager.fragments }
        // The root screen's preference at index 2 is clicked; the next step expects this to open
        // the Security and privacy fragment.
        await { (fragments().singleOrNull() as? PreferenceFragmentCompat)?.preferenceScreen?.getPreference(2) }.performClick()
        await { fragments().filterIsInstance<VectorSettingsSecurityPrivacyFragment>().firstOrNull() }
                .findPreference<Preference>(VectorSettingsSecurityPrivacyFragment.SETTINGS_SECURE_BACKUP_SETUP_KEY)!!.performClick()
        val sheet = await { fragments().filterIsInstance<BootstrapBottomSheet>().firstOrNull() }
        // Waits until any child fragment of the sheet shows a view with the given id, so the
        // helper works for whichever step is current.
        val step = { id: Int -> await { sheet.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(id) } } }
        step(R.id.bootstrapSetupSecureUseSecurityKey).performClick()
        // The key text is awaited until it is not empty, because it is filled in after the step is
        // shown.
        val key = await { (step(R.id.bootstrapRecoveryKeyText) as TextView).text?.toString()?.takeIf { it.isNotEmpty() } }
        step(R.id.recoveryCopy).performClick()
        // The copy button must place exactly the shown key on the clipboard.
        assertEquals(key, (settings.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        step(R.id.recoveryContinue).performClick()
        step(R.id.bootstrapConclusionContinue).performClick()
        // Passing the conclusion step must remove the sheet.
        assertTrue(waitFor { !sheet.isAdded })

        val alice = StandInClient(baseUrl, "alice")
        // Plain GET requests as alice to the client API, returning the response body as text.
        val get = { path: String -> alice.http.newCall(Request.Builder().url(alice.baseUrl + "_matrix/client/v3/" + path).build()).execute().use { it.body!!.string() } }
        // The default key's account data must name a key, so secret storage was set up on the
        // server.
        assertTrue(get("user/${alice.userId}/account_data/m.secret_storage.default_key").contains("\"key\""))
        // A backup version must exist on the server.
        assertTrue(get("room_keys/version").contains("\"version\""))
    }

    /**
     * Recovery set up with a security phrase from Settings: later, a new key backup from the manage screen opens secret
     * storage with that phrase, and its key is kept there.
     */
    @Test
    fun aSecurityPhraseSetUpLaterOpensSecretStorageToKeepANewBackupsKey() {
        // Signs in, opens the session and starts syncing without going through onboarding.
        val session = SignedInGraph(server).session.apply { open(); syncService().startSync(true) }
        val settings = Robolectric.buildActivity(VectorSettingsActivity::class.java).setup().get()
        settings.pushFragment(VectorSettingsSecurityPrivacyFragment::class.java, null)
        // Idling the main looper lets the pushed fragment attach before it is looked up.
        ShadowLooper.idleMainLooper()
        settings.supportFragmentManager.fragments.filterIsInstance<VectorSettingsSecurityPrivacyFragment>().single()
                .findPreference<Preference>(VectorSettingsSecurityPrivacyFragment.SETTINGS_SECURE_BACKUP_SETUP_KEY)!!.performClick()
        val sheet = await { settings.supportFragmentManager.fragments.filterIsInstance<BootstrapBottomSheet>().firstOrNull() }
        // Waits for a step fragment of the given type whose view exists, so its views can be used.
        fun <F : Fragment> step(type: Class<F>) = await { sheet.childFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.takeIf { it.view != null } }
        // Chooses a phrase; the same phrase is entered and then confirmed on the next two steps.
        step(BootstrapSetupRecoveryKeyFragment::class.java).views.bootstrapSetupSecureUsePassphrase.performClick()
        step(BootstrapEnterPassphraseFragment::class.java).views.apply { ssssPassphraseEnterEdittext.setText(PHRASE); bootstrapSubmit.performClick() }
        step(BootstrapConfirmPassphraseFragment::class.java).views.apply { ssssPassphraseEnterEdittext.setText(PHRASE); bootstrapSubmit.performClick() }
        step(BootstrapSaveRecoveryKeyFragment::class.java).views.recoveryContinue.performClick()
        step(BootstrapConclusionFragment::class.java).views.bootstrapConclusionContinue.performClick()
        val keysBackup = session.cryptoService().keysBackupService()
        // The backup made by the set-up is deleted, so the manage screen offers to set up a new
        // one.
        runBlocking { keysBackup.deleteBackup(keysBackup.getCurrentVersion()!!["version"] as String) }

        val manage = Robolectric.buildActivity(KeysBackupManageActivity::class.java).setup().get()
        val list = manage.supportFragmentManager.fragments.filterIsInstance<KeysBackupSettingsFragment>().single().views.genericRecyclerView
        // The set-up button is found by its text among the list's laid-out rows.
        await { laidOutRows(list).filterIsInstance<Button>().firstOrNull { it.text == manage.getString(R.string.keys_backup_settings_setup) } }.performClick()
        // Set-up starts an activity to unlock secret storage; its intent is used to build that
        // activity.
        val unlock = await { shadowOf(manage).nextStartedActivity }
        val storage = Robolectric.buildActivity(SharedSecureStorageActivity::class.java, unlock).setup().get()
        val phrase = await { storage.supportFragmentManager.fragments.filterIsInstance<SharedSecuredStoragePassphraseFragment>().firstOrNull() }
        phrase.views.ssssPassphraseEnterEdittext.setText(PHRASE)
        phrase.views.ssssPassphraseSubmit.performClick()
        assertTrue(waitFor { storage.isFinishing })
        // Hands the storage activity's result back to the manage screen, as the system would when
        // it finishes.
        shadowOf(manage).receiveResult(unlock, shadowOf(storage).resultCode, shadowOf(storage).resultIntent)
        // Waits until the server reports the new version, whose number the status row must show.
        val version = await { runBlocking { keysBackup.getCurrentVersion() }?.get("version") as String? }
        assertTrue(waitFor { rows(list).contains(manage.getString(R.string.keys_backup_settings_status_active, version)) })
        val storageKeyId = session.sharedSecretStorageService().getDefaultKeyId()!!
        val secret = runBlocking { session.sharedSecretStorageService().getSecret(SecretShareManager.KEYBACKUP_SECRET_SSSS_NAME, storageKeyId,
                session.sharedSecretStorageService().keyFromPassphrase(storageKeyId, PHRASE)) }
        // The secret kept under the phrase must be the key of the new current backup.
        assertTrue(runBlocking { keysBackup.isValidRecoveryKeyForCurrentVersion(RecoveryKey.computeRecoveryKey(Base64.getDecoder().decode(secret))) })
    }

    private companion object {
        /**
         * The one phrase used for set-up, confirmation, unlocking and reading the secret.
         */
        const val PHRASE = "correct horse battery"
    }
}
