package im.vector.app.core.session

import android.content.Context
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Remembers which signed-in session was active last, so the app opens it again on the next start.
 */
@Singleton
class LastActiveSessionStore @Inject constructor(context: Context) {

    private val prefs = context.getSharedPreferences("last_active_session", Context.MODE_PRIVATE)

    fun getLastActiveSessionId(): String? = prefs.getString(KEY_SESSION_ID, null)

    fun setLastActiveSessionId(sessionId: String?) {
        prefs.edit { putString(KEY_SESSION_ID, sessionId) }
    }

    private companion object {
        const val KEY_SESSION_ID = "LAST_ACTIVE_SESSION_ID"
    }
}
