package org.gallarel.android.sdk.api.listeners

/** Hears how far a long step went: [current] of [total]. */
interface ProgressListener {
    fun onProgress(current: Int, total: Int)
}
