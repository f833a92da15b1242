package org.gallarel.android.sdk.api.auth

/** The homeserver URLs the user has signed in to on this device, offered again on the sign-in screen. */
interface HomeServerHistoryService {
    fun getKnownServersUrls(): List<String>

    fun addHomeServerToHistory(url: String)

    fun clearHistory()
}
