package im.vector.lib.mediatranscode

/** Receives an export's progress, in percent; it may be called off the main thread. */
fun interface VideoEditProgressListener {
    fun onProgress(percent: Int)
}
