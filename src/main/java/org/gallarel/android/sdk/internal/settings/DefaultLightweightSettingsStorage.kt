/*
 * Keeps the thread-messages switch in a key-value store opened once from the factory. A value that
 * was never set reads as the configuration's default.
 */
package org.gallarel.android.sdk.internal.settings

import org.gallarel.android.sdk.api.MatrixConfiguration
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory

/** Keeps the settings in their own preferences file; unset ones fall back to the configuration. */
class DefaultLightweightSettingsStorage(
        keyValueStoreFactory: SharedPreferencesKeyValueStoreFactory,
        private val matrixConfiguration: MatrixConfiguration,
) : LightweightSettingsStorage {

    private val preferences = keyValueStoreFactory.create("gallarel_sdk_settings")

    override fun setThreadMessagesEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(THREAD_MESSAGES_ENABLED, enabled).apply()
    }

    /**
     * Until the switch is set once, this follows threadMessagesEnabledDefault; after that, the
     * stored value wins even if the configuration changes.
     */
    override fun areThreadMessagesEnabled(): Boolean =
            preferences.getBoolean(THREAD_MESSAGES_ENABLED, matrixConfiguration.threadMessagesEnabledDefault)

    private companion object {
        // The key the switch is stored under; renaming it leaves values already stored
        // unreachable.
        const val THREAD_MESSAGES_ENABLED = "THREAD_MESSAGES_ENABLED"
    }
}
