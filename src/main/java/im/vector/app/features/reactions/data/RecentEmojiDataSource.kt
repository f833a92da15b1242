/*
 * Keeps recently used keys in memory, newest first, capped at 32.
 */
package im.vector.app.features.reactions.data

import im.vector.app.ActiveSessionDataSource
import javax.inject.Inject

/**
 * Recently used emoji, newest first, at most [MAX] of them.
 */
class RecentEmojiDataSource @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
) {
    private val keys = ArrayDeque<String>()

    val recent: List<String>
        @Synchronized get() = keys.toList()

    @Synchronized
    fun add(key: String) {
        // Removing first moves a reused key to the front instead of listing it twice; with 32 keys
        // held, adding a new one drops the oldest.
        keys.remove(key)
        keys.addFirst(key)
        while (keys.size > MAX) keys.removeLast()
    }

    companion object {
        const val MAX = 32
    }
}
