package org.gallarel.android.sdk.api.session.user.model

/** A user as the session knows it: the id, and the name and avatar to show (null when unset). */
data class User(
        val userId: String,
        val displayName: String? = null,
        val avatarUrl: String? = null
)
