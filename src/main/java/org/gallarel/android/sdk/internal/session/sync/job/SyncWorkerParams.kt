package org.gallarel.android.sdk.internal.session.sync.job

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.internal.worker.SessionWorkerParams

/**
 * What a background sync run gets: the session, the long-poll [timeout] and the [delay] before a
 * [periodic] run schedules the next, and the error message of the run before it, if it failed.
 */
@JsonClass(generateAdapter = true)
data class SyncWorkerParams(
        override val sessionId: String,
        @JvmField val timeout: Long = 6_000L,
        @JvmField val delay: Long = 60_000L,
        @JvmField val periodic: Boolean = false,
        @JvmField val forceImmediate: Boolean = false,
        override val lastFailureMessage: String? = null
) : SessionWorkerParams
