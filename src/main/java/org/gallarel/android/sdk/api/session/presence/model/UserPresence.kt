package org.gallarel.android.sdk.api.session.presence.model

/** What is known of a user's presence: since when idle, the status message, and the state. */
data class UserPresence(
        @JvmField val lastActiveAgo: Long? = null,
        @JvmField val statusMessage: String? = null,
        @JvmField val isCurrentlyActive: Boolean? = null,
        @JvmField val presence: PresenceEnum = PresenceEnum.OFFLINE
)
