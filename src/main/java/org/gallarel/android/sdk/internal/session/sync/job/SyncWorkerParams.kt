package org.gallarel.android.sdk.internal.session.sync.job

import com.squareup.moshi.JsonClass

/**
 * What a background sync run gets: the session, the long-poll [timeout] and the [delay] before a
 * [periodic] run schedules the next, and the error message of the run before it, if it failed.
 */
@JsonClass(generateAdapter = true)
data class SyncWorkerParams(
        @JvmField val sessionId: String,
        @JvmField val timeout: Long = 6_000L,
        @JvmField val delay: Long = 60_000L,
        @JvmField val periodic: Boolean = false,
        @JvmField val forceImmediate: Boolean = false,
        @JvmField val lastFailureMessage: String? = null
)
