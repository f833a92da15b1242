package org.gallarel.android.sdk.internal.worker

import androidx.work.Data
import org.gallarel.android.sdk.internal.di.MoshiProvider

/** The input of a session's background work: the session it runs in, and why an earlier run failed. */
interface SessionWorkerParams {
    val sessionId: String

    /** Set when a previous step failed: the work then passes its input on without running. */
    val lastFailureMessage: String?
}

private const val KEY_PARAMS = "WORKER_PARAMS_JSON"

/** A work's input or output data holding [params] as JSON. */
fun <P : SessionWorkerParams> toWorkerData(params: P): Data {
    @Suppress("UNCHECKED_CAST")
    val json = MoshiProvider.providesMoshi().adapter(params.javaClass as Class<P>).toJson(params)
    return Data.Builder().putString(KEY_PARAMS, json).build()
}

fun <P> fromWorkerData(paramClass: Class<P>, data: Data): P? =
        data.getString(KEY_PARAMS)?.let { MoshiProvider.providesMoshi().adapter(paramClass).fromJson(it) }
