/*
 * Handles both clicks and value changes for the security and privacy settings screen, choosing the
 * action by the classId given at construction. Change branches write the new value into the
 * redaction settings store, the default shared preferences, the session's event index service or
 * the PGP key store, and each returns true so the preference keeps the new value. Click branches
 * open dialogs, bottom sheets, activities or nested settings screens, using state held on the
 * fragment. An id without its own branch falls to the else branch of whichever method is called.
 */
package im.vector.app.features.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.extensions.queryExportKeys
import im.vector.app.core.utils.toast
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupManageActivity
import im.vector.app.features.crypto.recover.BootstrapBottomSheet
import im.vector.app.features.crypto.recover.SetupMode
import im.vector.app.features.navigation.DefaultNavigator
import im.vector.app.features.settings.useragent.VectorSettingsUserAgentFragment
import im.vector.app.features.settings.vpn.VectorSettingsVpnExclusionsFragment
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.internal.session.search.index.DefaultEventIndexService

class VectorSettingsSecurityPrivacyFragmentPreferenceListener(
        private val fragment: VectorSettingsSecurityPrivacyFragment,
        private val classId: Int,
) : Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(p: Preference, v: Any?): Boolean {
        when (classId) {
            2 -> {
                // The media visibility refresh runs in a coroutine on the fragment's lifecycle
                // scope; a value that is not a Boolean reaches onLocalChange as null.
                fragment.lifecycleScope.launch { fragment.setUpMediaVisibility() }
                fragment.mediaPreviewConfigDataSource.onLocalChange(inviteAvatars = v as? Boolean)
                return true
            }
            5 -> {
                // Redaction flags are stored under keys built by redactionSettings.key; the cast
                // throws if the value is null or not a Boolean.
                fragment.redactionSettings.preferences.edit { putBoolean(fragment.redactionSettings.key("PRESERVE"), v as Boolean) }
                return true
            }
            6 -> {
                fragment.redactionSettings.preferences.edit { putBoolean(fragment.redactionSettings.key("PRESERVE_MEDIA"), v as Boolean) }
                return true
            }
            7 -> {
                // The value arrives as text; if it is not a String or does not parse, the limit
                // falls back to 10 * 1024 * 1024 = 10485760. For example "2048" stores 2048 and
                // "abc" stores 10485760.
                fragment.redactionSettings.preferences.edit { putLong(fragment.redactionSettings.key("MAX_MEDIA_SIZE"), (v as? String)?.toLongOrNull() ?: 10 * 1024 * 1024L) }
                return true
            }
            8 -> {
                fragment.redactionSettings.preferences.edit { putBoolean(fragment.redactionSettings.key("WIFI_ONLY"), v as Boolean) }
                return true
            }
            9 -> {
                fragment.redactionSettings.preferences.edit { putBoolean(fragment.redactionSettings.key("CLEAR_WITH_APP_CACHE"), v as Boolean) }
                return true
            }
            10 -> {
                val mode = PrivacyMode.fromValue(v as? String)
                // Both keys are written in one edit, so the mode and the boolean flag are saved
                // together.
                fragment.vectorPreferences.defaultPrefs.edit {
                    putString("SETTINGS_STRIP_MEDIA_METADATA_MODE_KEY", mode.value)
                    // The flag is true only for ALWAYS; any other mode stores false.
                    putBoolean("SETTINGS_STRIP_MEDIA_METADATA_KEY", mode == PrivacyMode.ALWAYS)
                }
                return true
            }
            11 -> {
                val newValue = v as Boolean
                (fragment.session.eventIndexService() as DefaultEventIndexService).setEnabled(newValue)
                return true
            }
            12 -> {
                // The preference is inverted: checking it passes false to
                // setUnencryptedRoomsEnabled, and unchecking it passes true.
                val allowUnsafe = !(v as Boolean)
                (fragment.session.eventIndexService() as DefaultEventIndexService).setUnencryptedRoomsEnabled(allowUnsafe)
                return true
            }
            else -> {
                // Any id without its own branch here toggles the PGP key store.
                fragment.pgpKeyStore.setEnabled(v as Boolean)
                return true
            }
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (classId) {
            0 -> {
                // Runs on the view lifecycle scope, so the suspend call is cancelled if the view
                // goes away.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.openPinCodePreferenceScreen()
                }
                return true
            }
            1 -> {
                // Without OpenKeychain installed, an informational dialog is shown and the click
                // still counts as handled.
                if (!fragment.pgpServiceManager.isOpenKeychainInstalled()) {
                    MaterialAlertDialogBuilder(fragment.requireContext())
                            .setMessage(R.string.settings_pgp_not_installed)
                            .setPositiveButton(R.string.ok, null)
                            .show()
                    return true
                }
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.startPgpKeySelection() }
                return true
            }
            3 -> {
                BootstrapBottomSheet.show(fragment.parentFragmentManager, SetupMode.NORMAL)
                return true
            }
            4 -> {
                // The checkbox's current state is passed straight through as the global flag for
                // blacklisting unverified devices.
                val newValue = fragment.sendToUnverifiedDevicesPref.isChecked
                fragment.session.cryptoService().setGlobalBlacklistUnverifiedDevices(newValue)
                return true
            }
            13 -> {
                BootstrapBottomSheet.show(fragment.parentFragmentManager, SetupMode.PASSPHRASE_RESET)
                return true
            }
            15 -> {
                // Lists per-recipient PGP overrides; tapping one offers to remove it.
                val snapshot = fragment.pgpKeyStore.getOverrides()
                val dlg = MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.settings_pgp_overrides_title)
                if (snapshot.isEmpty()) {
                    dlg.setMessage(R.string.settings_pgp_overrides_empty)
                } else {
                    // Entries are fixed in a list so the tapped index maps to the same entry as
                    // its label.
                    val entries = snapshot.entries.toList()
                    val labels = entries.map { (userId, binding) -> "$userId  →  $binding" }.toTypedArray()
                    dlg.setItems(labels) { dialog, which ->
                        // Re-read the overrides at tap time.
                        val current = fragment.pgpKeyStore.getOverrides()
                        // An index out of range ends the tap without action.
                        val entry = entries.getOrNull(which) ?: return@setItems
                        // If the key was removed after the dialog opened, current returns null for
                        // it and the tap does nothing, so no removal prompt appears for an entry
                        // that is gone.
                        val isStillUnique = current[entry.key] != null
                        if (isStillUnique) {
                            MaterialAlertDialogBuilder(fragment.requireContext())
                                    .setTitle(labels[which])
                                    .setMessage(R.string.settings_pgp_overrides_remove_prompt)
                                    .setPositiveButton(R.string.settings_pgp_overrides_remove) { _, _ ->
                                        fragment.pgpKeyStore.removeOverride(entry.key)
                                    }
                                    .setNegativeButton(R.string.cancel, null)
                                    .show()
                        }
                    }
                }
                // Shown whether or not the list is empty, so the user can always start adding an
                // override.
                dlg.setPositiveButton(R.string.settings_pgp_add_override) { _, _ ->
                    fragment.lifecycleScope.launch { fragment.startPgpOverrideSelection() }
                }
                dlg.setNegativeButton(R.string.action_close, null)
                        .show()
                return true
            }
            16 -> {
                fragment.context?.let { fragment.startActivity(Intent(it, KeysBackupManageActivity::class.java)) }
                // Returns false, unlike the other branches, so the click is not marked handled and
                // the preference may also run its default click behaviour; nothing starts when the
                // fragment has no context.
                return false
            }
            17 -> {
                val userId = fragment.activeSessionHolder.getSafeActiveSession()?.sessionParams?.userId ?: ""
                fragment.queryExportKeys(userId, fragment.buildMeta.applicationName, fragment.saveMegolmStartForActivityResult)
                return true
            }
            18 -> {
                // Asks for a single openable file of any MIME type.
                val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }
                try {
                    // Prefers the fragment's registered launcher; otherwise falls back to the
                    // activity's startActivityForResult with request code 0, so the result is
                    // delivered to the activity.
                    if (fragment.importKeysActivityResultLauncher != null) {
                        fragment.importKeysActivityResultLauncher?.launch(intent)
                    } else {
                        fragment.requireActivity().startActivityForResult(intent, 0)
                    }
                } catch (e: ActivityNotFoundException) {
                    // No installed app can handle the content request, so the user gets a toast
                    // instead.
                    fragment.requireActivity().toast(R.string.error_no_external_application_found)
                }
                return true
            }
            19 -> {
                // Requires the activity's navigator to be a DefaultNavigator; it starts
                // verification of this session from the activity.
                fragment.vectorActivity.let {
                    (it.navigator as DefaultNavigator).requestSelfSessionVerification(it)
                }
                return true
            }
            20 -> {
                fragment.vectorActivity.let {
                    (it.navigator as DefaultNavigator).requestSelfSessionVerification(it)
                }
                return true
            }
            21 -> {
                (fragment.vectorActivity as? VectorSettingsActivity)?.pushFragment(
                        VectorSettingsVpnExclusionsFragment::class.java, null, R.anim.right_in, R.anim.fade_out
                )
                // The safe cast means nothing is pushed when the host is not a
                // VectorSettingsActivity, yet the click is still reported as handled.
                return true
            }
            else -> {
                (fragment.vectorActivity as? VectorSettingsActivity)?.pushFragment(
                        VectorSettingsUserAgentFragment::class.java, null, R.anim.right_in, R.anim.fade_out
                )
                // Same pushing rule as the VPN exclusions screen, for any click id without its own
                // branch.
                return true
            }
        }
    }
}
