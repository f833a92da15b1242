package org.gallarel.android.sdk.internal.crypto.crosssigning

import org.gallarel.android.sdk.internal.worker.SessionWorkerParams

/** The input of the session's user update work: the user ids it handles are in [filename] of its data repository. */
internal data class UpdateTrustWorkerParams(
        override val sessionId: String,
        val filename: String,
        override val lastFailureMessage: String? = null
) : SessionWorkerParams
