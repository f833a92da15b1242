package org.gallarel.android.sdk.api.session.file

/** Follows each media download, keyed by the media's URL. */
interface ContentDownloadStateTracker {
    /** Adds [updateListener] for [key]; it hears the current state at once. */
    fun track(key: String, updateListener: UpdateListener)

    fun unTrack(key: String, updateListener: UpdateListener)

    fun clear()

    sealed class State {
        object Idle : State()
        data class Downloading(val current: Long, val total: Long, val indeterminate: Boolean) : State()
        object Decrypting : State()
        object Success : State()
        data class Failure(val errorCode: Int) : State()
    }

    interface UpdateListener {
        fun onDownloadStateUpdate(state: State)
    }
}
