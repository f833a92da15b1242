package im.vector.app.features.imagepack.picker

import im.vector.app.ActiveSessionDataSource
import javax.inject.Inject

/**
 * Recently sent stickers.
 */
class RecentStickerDataSource @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
)
