package im.vector.app.features.settings

import androidx.preference.Preference
import im.vector.app.core.preference.VectorPreference
import im.vector.app.core.preference.VectorSwitchPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService
import java.util.TimeZone

/** Keeps runs of blank lines: three or more newlines become two line breaks around a non-breaking space. */
internal const val withBlankLinesKept = "\n\u00A0\n"

/** Account data type holding whether only approved pushers may receive this account's pushes. */
internal const val ONLY_APPROVED_PUSHERS_TYPE = "im.vector.setting.only_approved_pushers"

/** Clears the media cache. */
internal suspend fun clearMediaCache(fragment: VectorSettingsGeneralFragment) {
    fragment.displayLoadingView()
    val result = runCatching {
        withContext(Dispatchers.IO) { fragment.mediaCache.clear() }
    }
    if (fragment.isAdded) {
        fragment.hideLoadingView()
        result.onFailure { fragment.displayErrorDialog(it) }
    }
}

/** Publishes the device's time zone on the profile and shows it on [preference]. */
internal suspend fun publishTimezone(fragment: VectorSettingsGeneralFragment, preference: Preference) {
    val timezone = TimeZone.getDefault().id
    val result = runCatching {
        (fragment.session.profileService() as DefaultProfileService).setTimezone(fragment.session.sessionParams.userId, timezone)
    }
    if (fragment.isAdded) {
        result.fold({ preference.summary = timezone }, { fragment.displayErrorDialog(it) })
    }
}

/** Sets the display name; the row shows it once the server took it. */
internal suspend fun changeDisplayName(fragment: VectorSettingsGeneralFragment, newDisplayName: String) {
    val result = runCatching {
        fragment.session.profileService().setDisplayName(fragment.session.sessionParams.userId, newDisplayName)
    }
    if (fragment.isAdded) {
        fragment.hideLoadingView()
        result.fold(
                {
                    fragment.findPreference<androidx.preference.EditTextPreference>(VectorSettingsGeneralFragment.SETTINGS_DISPLAY_NAME_PREFERENCE_KEY)?.apply {
                        text = newDisplayName
                        summary = newDisplayName
                    }
                },
                { fragment.displayErrorDialog(it) }
        )
    }
}

/** Stores the "only approved pushers" choice in account data; the switch is usable again after. */
internal suspend fun bindPrefChange(fragment: VectorSettingsGeneralFragment, value: Any?, preference: VectorSwitchPreference) {
    val enabled = value as? Boolean ?: false
    val result = runCatching {
        fragment.session.accountDataService().updateUserAccountData(ONLY_APPROVED_PUSHERS_TYPE, mapOf("enabled" to enabled))
    }
    if (fragment.isAdded) {
        preference.isEnabled = true
        result.onFailure {
            preference.isChecked = !enabled
            fragment.displayErrorDialog(it)
        }
    }
}

/** The name colour row: toggles between the default colour and the user's own, kept on the profile. */
internal suspend fun VectorPreference.bindPrefClick(fragment: VectorSettingsGeneralFragment) {
    val profileService = fragment.session.profileService() as DefaultProfileService
    val userId = fragment.session.sessionParams.userId
    val current = profileService.getCachedColorPreference(userId)
    val next = if (current == null) {
        val hex = ProfileColorUpdate(fragment).invoke(false)
        ColorPreference(hex, hex)
    } else {
        null
    }
    fragment.displayLoadingView()
    fragment.saveProfileColor(next)
    summary = fragment.findPreference<Preference>(key)?.summary
}

/** The server admin row: asks the server again. */
internal suspend fun VectorPreference.setupServerAdminPreference(fragment: VectorSettingsGeneralFragment) {
    fragment.setupServerAdminRefresh(this)
}
