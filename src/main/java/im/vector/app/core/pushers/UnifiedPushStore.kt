package im.vector.app.core.pushers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import im.vector.app.push.fcm.FdroidFcmHelper
import java.util.UUID
import javax.inject.Inject

/**
 * The push endpoint and gateway.
 */
class UnifiedPushStore @Inject constructor(
        private val context: Context,
        private val fcmHelper: FdroidFcmHelper,
        private val defaultPrefs: SharedPreferences,
) {

    /** This install's token with the distributor, made on first use; the distributor's intents carry it. */
    fun getToken(): String = defaultPrefs.getString(PREFS_UP_TOKEN, null)
            ?: UUID.randomUUID().toString().also { defaultPrefs.edit { putString(PREFS_UP_TOKEN, it) } }

    /** The endpoint the distributor gave, the push key of this device's pusher; null when none. */
    fun getEndpoint(): String? = defaultPrefs.getString(PREFS_UP_ENDPOINT, null)

    fun storeUpEndpoint(endpoint: String?) = defaultPrefs.edit { putString(PREFS_UP_ENDPOINT, endpoint) }

    private companion object {
        const val PREFS_UP_TOKEN = "UP_TOKEN"
        const val PREFS_UP_ENDPOINT = "UP_ENDPOINT"
    }
}
