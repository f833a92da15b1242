package org.gallarel.android.sdk.internal.worker

/** The input of a session's background work: the session it runs in, and why an earlier run failed. */
interface SessionWorkerParams {
    val sessionId: String

    /** Set when a previous step failed: the work then passes its input on without running. */
    val lastFailureMessage: String?
}
