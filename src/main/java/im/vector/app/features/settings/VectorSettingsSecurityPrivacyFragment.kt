/*
 * Runs the security and privacy settings screen. bindPref finds each row by key and gives it a
 * listener object chosen by a number, then fills in summaries from the session, the PGP key store
 * and the media preview config. Key export and import take three steps: a picker result gives a
 * URI, a dialog suspends the coroutine until a passphrase is entered or the dialog closes, and the
 * crypto service's key bytes are written to or read from that URI on the IO dispatcher. PGP key
 * selection goes out through a launcher and comes back through a separate callback object that
 * holds this fragment.
 */
package im.vector.app.features.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.core.preference.VectorSwitchPreference
import im.vector.app.core.resources.BuildMeta
import im.vector.app.features.pgp.PgpKeyStore
import im.vector.app.features.pgp.PgpServiceManager
import im.vector.app.features.redaction.preservation.RedactionPreservationSettings
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.gujun.android.span.span

/**
 * Security and privacy: the app lock, PGP, the encryption of this session and its keys, what is
 * kept of removed messages, media metadata and previews, invites, the local search index, VPN
 * exclusions and the user agent. Each row's action is one of the split-out listeners of this
 * screen.
 */
class VectorSettingsSecurityPrivacyFragment : Hilt_VectorSettingsSecurityPrivacyFragment() {

    /**
     * Each lateinit field throws UninitializedPropertyAccessException if read before it is
     * assigned; bindPref reads pgpKeyStore and mediaPreviewConfigDataSource, so both must be set
     * by then.
     */
    lateinit var vectorPreferences: VectorPreferences
    lateinit var activeSessionHolder: ActiveSessionHolder
    lateinit var buildMeta: BuildMeta
    lateinit var pgpKeyStore: PgpKeyStore
    lateinit var pgpServiceManager: PgpServiceManager
    lateinit var redactionSettings: RedactionPreservationSettings
    lateinit var mediaPreviewConfigDataSource: MediaPreviewConfigDataSource

    override val titleRes = R.string.settings_security_and_privacy
    /**
     * Rows looked up below with ?. are skipped when this XML lacks them, while lookups with !!
     * throw.
     */
    override val preferenceXmlRes = R.xml.vector_settings_security_privacy

    /** The host activity, which holds the navigator. */
    val vectorActivity: VectorBaseActivity<*> get() = requireActivity() as VectorBaseActivity<*>

    /**
     * lazy defers the lookup to the first read, which bindPref makes; the !! throws if the XML
     * lacks this row.
     */
    val sendToUnverifiedDevicesPref by lazy { findPreference<VectorSwitchPreference>(SETTINGS_ENCRYPTION_NEVER_SENT_TO_PREFERENCE_KEY)!! }

    /** Writes the exported room keys to the file the user picked. */
    lateinit var saveMegolmStartForActivityResult: ActivityResultLauncher<Intent>
    /**
     * Nullable although onCreate always assigns it, so any use must unwrap it.
     */
    var importKeysActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var pgpKeySelectionLauncher: ActivityResultLauncher<Intent>

    /**
     * Activity result launchers must be registered while the fragment is being created, so all
     * three are set up here and not when a row is clicked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Each file callback ignores results that carry no URI, such as a closed picker, and
        // otherwise launches the file work in lifecycleScope.
        saveMegolmStartForActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { uri -> lifecycleScope.launch { exportKeysTo(uri) } }
        }
        importKeysActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { uri -> lifecycleScope.launch { importKeysFrom(uri) } }
        }
        // This result goes to a separate callback object given this fragment, not to a lambda.
        pgpKeySelectionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VectorSettingsSecurityPrivacyFragmentPgpResultCallback(this))
        super.onCreate(savedInstanceState)
    }

    override fun bindPref() {
        // Click rows and change rows share one listener class, which picks the action from this
        // number alone; no number here is given to two rows.
        click(SETTINGS_SECURITY_PIN_KEY, 0)
        click(SETTINGS_PGP_KEY_KEY, 1)
        click(SETTINGS_SECURE_BACKUP_SETUP_KEY, 3)
        click(SETTINGS_ENCRYPTION_NEVER_SENT_TO_PREFERENCE_KEY, 4)
        click(SETTINGS_SECURE_BACKUP_RESET_KEY, 13)
        click(SETTINGS_PGP_OVERRIDES_KEY, 15)
        click(SETTINGS_KEYS_BACKUP_MANAGE_KEY, 16)
        click(SETTINGS_EXPORT_KEYS_KEY, 17)
        click(SETTINGS_IMPORT_KEYS_KEY, 18)
        click(SETTINGS_VERIFY_SESSION_KEY, 19)
        click(SETTINGS_VPN_EXCLUSIONS_KEY, 21)
        click(SETTINGS_USER_AGENT_KEY, 22)
        change(SETTINGS_INVITE_AVATARS_KEY, 2)
        change(SETTINGS_REDACTION_PRESERVE_KEY, 5)
        change(SETTINGS_REDACTION_PRESERVE_MEDIA_KEY, 6)
        change(SETTINGS_REDACTION_MAX_MEDIA_SIZE_KEY, 7)
        change(SETTINGS_REDACTION_WIFI_ONLY_KEY, 8)
        change(SETTINGS_REDACTION_CLEAR_WITH_CACHE_KEY, 9)
        change(SETTINGS_STRIP_MEDIA_METADATA_MODE_KEY, 10)
        change(SETTINGS_SEARCH_INDEX_KEY, 11)
        change(SETTINGS_SEARCH_INDEX_ENCRYPTED_ONLY_KEY, 12)
        change(SETTINGS_PGP_ENABLED_KEY, 14)
        findPreference<VectorSwitchPreference>(SETTINGS_BLOCK_INVITES_KEY)?.let {
            // Uses a listener class from the general settings screen, given this fragment and the
            // switch itself.
            it.onPreferenceChangeListener = VectorSettingsGeneralFragmentPreferenceListener(this, it)
        }
        // The stored mode is loaded into the list before the listener is attached; after that, the
        // summary changes only through the lambda below.
        findPreference<ListPreference>(SETTINGS_MEDIA_PREVIEWS_KEY)?.let { preference ->
            preference.value = mediaPreviewConfigDataSource.mediaPreviews.value
            // A value that is not a String reaches fromValue as null, and the summary shows the
            // resulting mode's value.
            val onChange: (Any?) -> Unit = { value -> preference.summary = MediaPreviewMode.fromValue(value as? String).value }
            preference.onPreferenceChangeListener = VectorSettingsGeneralFragmentPreferenceListener(onChange, 2, this)
        }
        // Shows the crypto service's global setting at bind time.
        sendToUnverifiedDevicesPref.isChecked = session.cryptoService().getGlobalBlacklistUnverifiedDevices()
        // A missing device ID becomes an empty string, used both as the summary and as the text to
        // copy.
        val deviceId = session.sessionParams.deviceId.orEmpty()
        findPreference<Preference>(SETTINGS_DEVICE_ID_KEY)?.let {
            it.summary = deviceId
            // The last argument, 0 here and 1 for the user ID row, tells the two clipboard
            // listeners apart.
            it.onPreferenceClickListener = VectorSettingsSecurityPrivacyFragmentClipboardListener(this, deviceId, 0)
        }
        findPreference<Preference>(SETTINGS_USER_ID_KEY)?.let {
            it.summary = session.myUserId
            it.onPreferenceClickListener = VectorSettingsSecurityPrivacyFragmentClipboardListener(this, session.myUserId, 1)
        }
        // The setup row's summary is replaced only when crypto is off; otherwise the summary from
        // the XML stays.
        if (!session.cryptoService().isCryptoEnabled()) {
            // The homeserver's admin turned end-to-end encryption off.
            findPreference<Preference>(SETTINGS_SECURE_BACKUP_SETUP_KEY)?.summary = span(VectorSettingsSecurityPrivacyFragmentSpanLambda(this))
        }
        refreshPgpOverridesSummary()
        // setUpMediaVisibility is suspend, so it runs in lifecycleScope, which is tied to the
        // fragment's lifecycle.
        lifecycleScope.launch { setUpMediaVisibility() }
    }

    /**
     * A key missing from the XML is skipped without error; setting the listener replaces any
     * earlier one on that row.
     */
    private fun click(key: String, classId: Int) {
        findPreference<Preference>(key)?.onPreferenceClickListener = VectorSettingsSecurityPrivacyFragmentPreferenceListener(this, classId)
    }

    private fun change(key: String, classId: Int) {
        findPreference<Preference>(key)?.onPreferenceChangeListener = VectorSettingsSecurityPrivacyFragmentPreferenceListener(this, classId)
    }

    /** Shows the media preview choices as kept; the invite avatar switch follows them. */
    suspend fun setUpMediaVisibility() {
        // Shows the raw stored value, while the change lambda in bindPref maps the value through
        // MediaPreviewMode.
        findPreference<ListPreference>(SETTINGS_MEDIA_PREVIEWS_KEY)?.summary = mediaPreviewConfigDataSource.mediaPreviews.value
        findPreference<SwitchPreferenceCompat>(SETTINGS_INVITE_AVATARS_KEY)?.isChecked = mediaPreviewConfigDataSource.inviteAvatars
    }

    /**
     * The as? cast makes this do nothing when the host is not a VectorSettingsActivity; the PIN
     * screen gets no arguments.
     */
    suspend fun openPinCodePreferenceScreen() {
        (requireActivity() as? VectorSettingsActivity)?.pushFragment(VectorSettingsPinFragment::class.java, null, R.anim.right_in, R.anim.fade_out)
    }

    /** Asks OpenKeychain for the key to sign and decrypt with. */
    suspend fun startPgpKeySelection() {
        pgpKeySelectionLauncher.launch(pgpServiceManager.keySelectionIntent())
    }

    /** Keeps the key OpenKeychain returned as the account's own. */
    suspend fun completePgpKeySelection(data: Intent) {
        // A missing extra reads as 0L, which is taken to mean that no key was chosen.
        val keyId = data.getLongExtra(PgpServiceManager.EXTRA_SIGN_KEY_ID, 0L)
        if (keyId != 0L) pgpKeyStore.setMyKeyId(keyId)
        // toHexString drops leading zeros and treats the ID as unsigned, so 255 shows as ff and -1
        // as ffffffffffffffff.
        findPreference<Preference>(SETTINGS_PGP_KEY_KEY)?.summary = if (keyId != 0L) java.lang.Long.toHexString(keyId) else null
    }

    /** Asks for a recipient and the fingerprint of the key to encrypt to them with. */
    suspend fun startPgpOverrideSelection() {
        val alias = EditText(requireContext()).apply { setHint(R.string.settings_pgp_override_recipient) }
        val fingerprint = EditText(requireContext()).apply { setHint(R.string.settings_pgp_override_fingerprint) }
        val container = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(alias)
            addView(fingerprint)
        }
        // OK passes both fields and the number 1 to a shared save listener; cancel only closes the
        // dialog.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.settings_pgp_add_override)
                .setView(container)
                .setPositiveButton(R.string.ok, VectorSettingsDialogSaveListener(alias, 1, fingerprint, this))
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    fun refreshPgpOverridesSummary() {
        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so 3 overrides picks the other form and fills in 3.
        findPreference<Preference>(SETTINGS_PGP_OVERRIDES_KEY)?.summary =
                resources.getQuantityString(R.plurals.settings_pgp_overrides_count, pgpKeyStore.overrides.size, pgpKeyStore.overrides.size)
    }

    private suspend fun exportKeysTo(uri: Uri) {
        // A null passphrase means the dialog was closed, and the export stops with no message.
        val password = askPassword() ?: return
        // runCatching covers both the export and the write, so either failure reaches the same
        // error dialog.
        val result = runCatching {
            val data = session.cryptoService().exportRoomKeys(password)
            // If the resolver returns no stream, the ?. skips the write and no error is shown; use
            // closes the stream even when write throws.
            withContext(Dispatchers.IO) { requireContext().contentResolver.openOutputStream(uri)?.use { it.write(data) } }
        }
        if (isAdded) result.onFailure { displayErrorDialog(it) }
    }

    private suspend fun importKeysFrom(uri: Uri) {
        val password = askPassword() ?: return
        val result = runCatching {
            // A missing stream becomes an empty byte array, which is still passed to
            // importRoomKeys.
            val data = withContext(Dispatchers.IO) { requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() } } ?: ByteArray(0)
            session.cryptoService().importRoomKeys(data, password)
        }
        if (isAdded) result.onFailure { displayErrorDialog(it) }
    }

    /** The passphrase of the key file; null when the user cancels. */
    private suspend fun askPassword(): String? = kotlinx.coroutines.suspendCancellableCoroutine { continuation ->
        val input = EditText(requireContext()).apply { inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD }
        // Clicking OK resumes with the text and then dismisses the dialog, so the dismiss listener
        // finds the continuation inactive and only one resume happens; closing the dialog any
        // other way resumes with null.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.settings_keys_passphrase)
                .setView(input)
                .setPositiveButton(R.string.ok) { _, _ -> if (continuation.isActive) continuation.resumeWith(Result.success(input.text.toString())) }
                .setOnDismissListener { if (continuation.isActive) continuation.resumeWith(Result.success(null)) }
                .show()
    }

    companion object {
        /**
         * Each value must match a row key in the security privacy XML.
         */
        const val SETTINGS_SECURITY_PIN_KEY = "SETTINGS_SECURITY_PIN_KEY"
        /**
         * Unlike the other keys, this string has no _KEY suffix, so the XML key is
         * SETTINGS_PGP_ENABLED.
         */
        const val SETTINGS_PGP_ENABLED_KEY = "SETTINGS_PGP_ENABLED"
        const val SETTINGS_PGP_KEY_KEY = "SETTINGS_PGP_KEY_KEY"
        const val SETTINGS_PGP_OVERRIDES_KEY = "SETTINGS_PGP_OVERRIDES_KEY"
        const val SETTINGS_SECURE_BACKUP_SETUP_KEY = "SETTINGS_SECURE_BACKUP_SETUP_KEY"
        const val SETTINGS_SECURE_BACKUP_RESET_KEY = "SETTINGS_SECURE_BACKUP_RESET_KEY"
        const val SETTINGS_KEYS_BACKUP_MANAGE_KEY = "SETTINGS_KEYS_BACKUP_MANAGE_KEY"
        const val SETTINGS_EXPORT_KEYS_KEY = "SETTINGS_EXPORT_KEYS_KEY"
        const val SETTINGS_IMPORT_KEYS_KEY = "SETTINGS_IMPORT_KEYS_KEY"
        const val SETTINGS_VERIFY_SESSION_KEY = "SETTINGS_VERIFY_SESSION_KEY"
        const val SETTINGS_ENCRYPTION_NEVER_SENT_TO_PREFERENCE_KEY = "SETTINGS_ENCRYPTION_NEVER_SENT_TO_PREFERENCE_KEY"
        const val SETTINGS_DEVICE_ID_KEY = "SETTINGS_DEVICE_ID_KEY"
        const val SETTINGS_USER_ID_KEY = "SETTINGS_USER_ID_KEY"
        const val SETTINGS_REDACTION_PRESERVE_KEY = "SETTINGS_REDACTION_PRESERVE_KEY"
        const val SETTINGS_REDACTION_PRESERVE_MEDIA_KEY = "SETTINGS_REDACTION_PRESERVE_MEDIA_KEY"
        const val SETTINGS_REDACTION_MAX_MEDIA_SIZE_KEY = "SETTINGS_REDACTION_MAX_MEDIA_SIZE_KEY"
        const val SETTINGS_REDACTION_WIFI_ONLY_KEY = "SETTINGS_REDACTION_WIFI_ONLY_KEY"
        const val SETTINGS_REDACTION_CLEAR_WITH_CACHE_KEY = "SETTINGS_REDACTION_CLEAR_WITH_CACHE_KEY"
        const val SETTINGS_STRIP_MEDIA_METADATA_MODE_KEY = "SETTINGS_STRIP_MEDIA_METADATA_MODE_KEY"
        const val SETTINGS_MEDIA_PREVIEWS_KEY = "SETTINGS_MEDIA_PREVIEWS_KEY"
        const val SETTINGS_INVITE_AVATARS_KEY = "SETTINGS_INVITE_AVATARS_KEY"
        const val SETTINGS_BLOCK_INVITES_KEY = "SETTINGS_BLOCK_INVITES_KEY"
        const val SETTINGS_SEARCH_INDEX_KEY = "SETTINGS_SEARCH_INDEX_KEY"
        const val SETTINGS_SEARCH_INDEX_ENCRYPTED_ONLY_KEY = "SETTINGS_SEARCH_INDEX_ENCRYPTED_ONLY_KEY"
        const val SETTINGS_VPN_EXCLUSIONS_KEY = "SETTINGS_VPN_EXCLUSIONS_KEY"
        const val SETTINGS_USER_AGENT_KEY = "SETTINGS_USER_AGENT_KEY"
    }
}
