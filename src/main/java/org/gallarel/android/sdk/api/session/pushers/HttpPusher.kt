package org.gallarel.android.sdk.api.session.pushers

/**
 * What the app registers to be pushed to: the push key from its push provider, the gateway [url]
 * the server sends to, and how the device shows in the pusher list.
 */
data class HttpPusher(
        val pushkey: String,
        val appId: String,
        val profileTag: String,
        val lang: String,
        val appDisplayName: String,
        val deviceDisplayName: String,
        val url: String,
        val enabled: Boolean,
        val deviceId: String?,
        /** Keep the other pushers with the same key (of other accounts on the server). */
        val append: Boolean,
        val withEventIdOnly: Boolean,
)
