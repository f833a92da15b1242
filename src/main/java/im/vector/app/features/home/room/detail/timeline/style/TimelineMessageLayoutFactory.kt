package im.vector.app.features.home.room.detail.timeline.style

import android.content.res.Resources
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.resources.StringArrayProvider
import im.vector.app.core.utils.Zxcvbn
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.timeline.TimelineEvent
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage

/**
 * Chooses the layout of a message row. Consecutive messages of one sender within a few minutes
 * form a group: only the first shows the avatar and the name. In the bubble layout the own
 * messages sit on the end side, and the corners between the bubbles of a group are tighter.
 */
class TimelineMessageLayoutFactory(
        private val session: Session,
        private val screenInfo: Zxcvbn,
        private val localeProvider: StringArrayProvider,
        private val resources: Resources,
        private val appContext: ApplicationContextHolder,
        private val vectorPreferences: VectorPreferences,
        private val lightweightSettingsStorage: LightweightSettingsStorage,
) {

    /**
     * [prevEvent] is the older neighbour, [nextEvent] the newer one.
     */
    fun create(event: TimelineEvent, prevEvent: TimelineEvent?, nextEvent: TimelineEvent?, useBubbles: Boolean = false): TimelineMessageLayout {
        val isFirstFromThisSender = !isSameGroup(prevEvent, event)
        val isLastFromThisSender = !isSameGroup(event, nextEvent)
        val isIncoming = event.root.senderId != session.myUserId
        if (!useBubbles) {
            return TimelineMessageLayout.Default(
                    showAvatar = isFirstFromThisSender,
                    showDisplayName = isFirstFromThisSender,
                    showTimestamp = true,
            )
        }
        val density = resources.displayMetrics.density
        val big = BUBBLE_RADIUS_DP * density
        val small = BUBBLE_GROUP_RADIUS_DP * density
        val top = if (isFirstFromThisSender) big else small
        val bottom = if (isLastFromThisSender) big else small
        val corners = if (isIncoming) {
            TimelineMessageLayout.Bubble.CornersRadius(topStartRadius = top, topEndRadius = big, bottomStartRadius = bottom, bottomEndRadius = big)
        } else {
            TimelineMessageLayout.Bubble.CornersRadius(topStartRadius = big, topEndRadius = top, bottomStartRadius = big, bottomEndRadius = bottom)
        }
        return TimelineMessageLayout.Bubble(
                showAvatar = isIncoming && isFirstFromThisSender,
                showDisplayName = isIncoming && isFirstFromThisSender,
                isIncoming = isIncoming,
                isFirstFromThisSender = isFirstFromThisSender,
                isLastFromThisSender = isLastFromThisSender,
                cornersRadius = corners,
        )
    }

    /** Two neighbouring events are of one group when one sender sent both messages close in time. */
    private fun isSameGroup(older: TimelineEvent?, newer: TimelineEvent?): Boolean {
        older ?: return false
        newer ?: return false
        if (older.root.type != EventType.MESSAGE || newer.root.type != EventType.MESSAGE) return false
        if (older.root.senderId != newer.root.senderId) return false
        val olderTs = older.root.originServerTs ?: return false
        val newerTs = newer.root.originServerTs ?: return false
        return newerTs - olderTs in 0..GROUP_WINDOW_MS
    }

    companion object {
        private const val GROUP_WINDOW_MS = 5 * 60 * 1000L
        private const val BUBBLE_RADIUS_DP = 12f
        private const val BUBBLE_GROUP_RADIUS_DP = 4f
    }
}
