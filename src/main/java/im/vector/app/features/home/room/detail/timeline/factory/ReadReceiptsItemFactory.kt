package im.vector.app.features.home.room.detail.timeline.factory

import android.view.View
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.TimelineEventController
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptsItem
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent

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

    /** The row of who read up to [event], or null when no other member did; a tap lists them all. */
    fun create(event: TimelineEvent, callback: TimelineEventController.ReadReceiptsCallback?): ReadReceiptsItem? {
        val receipts = event.readReceipts.map { ReadReceiptData(it.roomMember.userId, it.roomMember.avatarUrl, it.roomMember.displayName, it.originServerTs) }
        val (shown, more) = shown(receipts)
        if (shown.isEmpty()) return null
        return ReadReceiptsItem().apply {
            id("read_receipts_${event.eventId}")
            avatarRenderer = this@ReadReceiptsItemFactory.avatarRenderer
            readReceipts = shown
            moreCount = more
            clickListener = View.OnClickListener { callback?.onReadReceiptsClicked(receipts.filter { it.userId != session.myUserId }) }
        }
    }

    companion object {
        const val MAX_RECEIPTS_SHOWN = 5
    }
}
