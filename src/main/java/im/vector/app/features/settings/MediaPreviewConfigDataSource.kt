package im.vector.app.features.settings

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * When media previews show, and whether invites show their avatars. Kept in the preferences and
 * in the account's media preview account data, so other clients of the account follow.
 */
class MediaPreviewConfigDataSource @Inject constructor(
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
        private val vectorPreferences: VectorPreferences,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val mediaPreviews: MediaPreviewMode
        get() = MediaPreviewMode.fromValue(vectorPreferences.defaultPrefs.getString(KEY_MEDIA_PREVIEWS, null))

    val inviteAvatars: Boolean
        get() = vectorPreferences.defaultPrefs.getBoolean(KEY_INVITE_AVATARS, true)

    /**
     * The user changed one of the two settings here; the other keeps its value. Both are then
     * written to the account data.
     */
    fun onLocalChange(mode: MediaPreviewMode? = null, inviteAvatars: Boolean? = null) {
        vectorPreferences.defaultPrefs.edit().apply {
            mode?.let { putString(KEY_MEDIA_PREVIEWS, it.value) }
            inviteAvatars?.let { putBoolean(KEY_INVITE_AVATARS, it) }
        }.apply()
        val content = mapOf<String, Any>("media_previews" to mediaPreviews.value, "invite_avatars" to if (this.inviteAvatars) "on" else "off")
        val session = activeSessionHolder.get().getSafeActiveSession() ?: return
        scope.launch { runCatching { session.accountDataService().updateUserAccountData(ACCOUNT_DATA_TYPE, content) } }
    }

    companion object {
        const val ACCOUNT_DATA_TYPE = "m.media_preview_config"
        const val KEY_MEDIA_PREVIEWS = "SETTINGS_MEDIA_PREVIEWS_KEY"
        const val KEY_INVITE_AVATARS = "SETTINGS_INVITE_AVATARS_KEY"
    }
}
