package im.vector.app.features.home.room.detail.timeline.factory

import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session

/**
 * The read receipts shown under an event: the other members who read up to it, newest first, at
 * most [MAX_RECEIPTS_SHOWN] of them; the rest are counted.
 */
class ReadReceiptsItemFactory(
        private val avatarRenderer: AvatarRenderer,
        private val session: Session,
        private val vectorPreferences: VectorPreferences,
) {

    /** The receipts to show, and how many more there are. */
    fun shown(readReceipts: List<ReadReceiptData>): Pair<List<ReadReceiptData>, Int> {
        val others = readReceipts.filter { it.userId != session.myUserId }.sortedByDescending { it.timestamp }
        return others.take(MAX_RECEIPTS_SHOWN) to (others.size - MAX_RECEIPTS_SHOWN).coerceAtLeast(0)
    }

    companion object {
        const val MAX_RECEIPTS_SHOWN = 5
    }
}
