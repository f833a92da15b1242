package org.gallarel.android.sdk.api.session.homeserver

/** The capabilities of the session's homeserver. */
interface HomeServerCapabilitiesService {
    /** Asks the homeserver again and stores the answer. */
    suspend fun refreshHomeServerCapabilities()

    /** The capabilities last stored, or the defaults before the first fetch. */
    fun getHomeServerCapabilities(): HomeServerCapabilities
}
