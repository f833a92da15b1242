package org.gallarel.android.sdk.api.session.content

/** Follows the upload of each local echo's media, keyed by the local echo's event id. */
interface ContentUploadStateTracker {
    /** Adds [updateListener] for [key]; it hears the current state at once. */
    fun track(key: String, updateListener: UpdateListener)

    fun untrack(key: String, updateListener: UpdateListener)

    fun clear()

    interface UpdateListener {
        fun onUpdate(state: State)
    }

    sealed class State {
        object Idle : State()
        object EncryptingThumbnail : State()
        data class UploadingThumbnail(val current: Long, val total: Long) : State()
        object CompressingImage : State()
        data class ProcessingVideo(val percent: Float) : State()
        data class Encrypting(val current: Long, val total: Long) : State()
        data class Uploading(val current: Long, val total: Long) : State()

        /** Item [index] of a gallery of items of [sizes] bytes is at [itemCurrent] of [itemTotal]; [settled] items are done. */
        data class UploadingGallery(
                val index: Int?,
                val sizes: List<Long>,
                val itemCurrent: Long,
                val itemTotal: Long,
                val settled: Set<Int>
        ) : State() {
            /** Bytes done over the whole gallery: the settled items in full and the current one in part. */
            val current: Long
                get() = settled.sumOf { sizes.getOrElse(it) { 0L } } + if (index != null && index !in settled) itemCurrent else 0L

            val total: Long
                get() = sizes.sum().takeIf { it > 0L } ?: itemTotal
        }

        object Success : State()
        data class Failure(val throwable: Throwable) : State()
    }
}
