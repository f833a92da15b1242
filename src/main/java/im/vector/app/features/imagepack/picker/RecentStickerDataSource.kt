/*
 * Keeps an in-memory list of recently sent stickers, newest first and capped at MAX. The getter
 * and add are synchronized on the instance, so readers get a consistent snapshot copy.
 */
package im.vector.app.features.imagepack.picker

import im.vector.app.ActiveSessionDataSource
import im.vector.app.features.imagepack.ResolvedImage
import javax.inject.Inject

/**
 * Recently sent stickers, newest first, at most [MAX] of them.
 */
class RecentStickerDataSource @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
) {
    private val stickers = ArrayDeque<ResolvedImage>()

    val recent: List<ResolvedImage>
        @Synchronized get() = stickers.toList()

    @Synchronized
    fun add(sticker: ResolvedImage) {
        // Any entry with the same mxcUrl is removed first, so a sticker sent again moves to the
        // front instead of being listed twice. When a 17th distinct sticker is added, the oldest
        // one is dropped from the end.
        stickers.removeAll { it.mxcUrl == sticker.mxcUrl }
        stickers.addFirst(sticker)
        while (stickers.size > MAX) stickers.removeLast()
    }

    companion object {
        const val MAX = 16
    }
}
