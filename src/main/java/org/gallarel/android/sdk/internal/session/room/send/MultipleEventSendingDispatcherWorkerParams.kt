package org.gallarel.android.sdk.internal.session.room.send

import com.squareup.moshi.JsonClass
import org.gallarel.android.sdk.internal.worker.SessionWorkerParams

/** The input of the work that queues the sending of several local echoes once their media is uploaded. */
@JsonClass(generateAdapter = true)
data class MultipleEventSendingDispatcherWorkerParams(
        override val sessionId: String,
        val localEchoIds: List<LocalEchoIdentifiers>,
        val isEncrypted: Boolean,
        /** Events that must be sent before these ones. */
        val sendAfterEventIds: List<String> = emptyList(),
        override val lastFailureMessage: String? = null
) : SessionWorkerParams
