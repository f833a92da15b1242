package org.gallarel.android.sdk.api.settings

/** SDK settings the app may change, kept on the device outside any session. */
interface LightweightSettingsStorage {
    fun setThreadMessagesEnabled(enabled: Boolean)

    fun areThreadMessagesEnabled(): Boolean
}
