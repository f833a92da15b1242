package im.vector.app.features.settings.useragent

import android.content.SharedPreferences
import androidx.core.content.edit
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject
import javax.inject.Provider

/**
 * The user-agent spoofing settings. Each value is kept per scope: the signed-in account's id, or
 * [GLOBAL_SCOPE] before signing in; an account falls back to the global values it has not set.
 */
class UserAgentSettings @Inject constructor(
        val preferences: SharedPreferences,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
) {

    /**
     * The scope that edits go to: the active account's, or the global one without a session. It
     * restores no session, as the HTTP calls that read it may be the restoring session's own.
     */
    fun editScope(): String {
        val holder = activeSessionHolder.get()
        return if (holder.hasActiveSession()) holder.getSafeActiveSession()?.myUserId ?: GLOBAL_SCOPE else GLOBAL_SCOPE
    }

    private fun read(key: (String) -> String, scope: String): String? =
            preferences.getString(key(scope), null) ?: preferences.getString(key(GLOBAL_SCOPE), null)

    var enabled: Boolean
        get() = read({ "SETTINGS_UA_ENABLED_$it" }, editScope())?.toBoolean() ?: false
        set(value) = preferences.edit { putString("SETTINGS_UA_ENABLED_" + editScope(), value.toString()) }

    var selectedClient: UaSpoofClient
        get() = UaSpoofClient.fromKey(read({ "SETTINGS_UA_CLIENT_$it" }, editScope())) ?: UaSpoofClient.FIREFOX
        set(value) = preferences.edit { putString("SETTINGS_UA_CLIENT_" + editScope(), value.key) }

    /** The value the user set for [field] of [client] in [scope] (or globally), if any. */
    fun value(client: UaSpoofClient, field: UaField, scope: String): String? = read({ valueKey(client, field, it) }, scope)

    fun setValue(client: UaSpoofClient, field: UaField, value: String) {
        preferences.edit { putString(valueKey(client, field, editScope()), value) }
    }

    fun surfaces(client: UaSpoofClient, scope: String): Set<UaSurface> =
            read({ "SETTINGS_UA_SURFACES_${client.key}_$it" }, scope)
                    ?.split(',')?.mapNotNull { key -> UaSurface.entries.firstOrNull { it.key == key } }?.toSet()
                    ?: setOf(UaSurface.API_MEDIA)

    fun setSurfaces(client: UaSpoofClient, surfaces: Set<UaSurface>) {
        preferences.edit { putString("SETTINGS_UA_SURFACES_${client.key}_" + editScope(), surfaces.joinToString(",") { it.key }) }
    }

    fun autoUpgrade(client: UaSpoofClient, scope: String): Boolean =
            read({ "SETTINGS_UA_AUTO_UPGRADE_${client.key}_$it" }, scope)?.toBoolean() ?: false

    fun setAutoUpgrade(client: UaSpoofClient, autoUpgrade: Boolean) {
        preferences.edit { putString("SETTINGS_UA_AUTO_UPGRADE_${client.key}_" + editScope(), autoUpgrade.toString()) }
    }

    /** The SDK commit resolved for [appVersion] of a client, if one was. */
    fun sdkSha(appVersion: String): String? = preferences.getString("SETTINGS_UA_SDKSHA_$appVersion", null)

    companion object {
        const val GLOBAL_SCOPE = "global"

        fun valueKey(client: UaSpoofClient, field: UaField, scope: String) = "SETTINGS_UA_VALUE_${client.key}_${field.key}_$scope"
    }
}
