package im.vector.app.features.home.room.detail.timeline.helper

/**
 * The fade of one read marker, kept across rebinds: once the marker has been seen its fade ends
 * at [endElapsedMs] (on the elapsed-realtime clock), after which it stays [isFadedOut].
 */
class ReadMarkerFadeTracker {
    @JvmField var endElapsedMs: Long? = null
    @JvmField var isFadedOut: Boolean = false
}
