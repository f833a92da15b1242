package org.gallarel.android.sdk.internal.session.room.send

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.internal.worker.SessionWorkerParams

/** The input of a background redaction: which event, why, and the relation types to redact with it. */
@JsonClass(generateAdapter = true)
data class RedactEventWorkerParams(
        override val sessionId: String,
        @JvmField val txID: String,
        @JvmField val roomId: String,
        @JvmField val eventId: String,
        @JvmField val reason: String?,
        @JvmField val withRelTypes: List<String>? = null,
        override val lastFailureMessage: String? = null
) : SessionWorkerParams
