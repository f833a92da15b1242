/*
 * Turns the pinned-messages state into one Epoxy row per pinned event, with the sender's avatar
 * and name, the formatted body, a redacted flag and the server time. A row click passes the event
 * id to the callback. The overflow action gets a handler only when the state grants the right to
 * unpin.
 */
package im.vector.app.features.roomprofile.pinned

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.core.date.DateFormatKind
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.home.room.detail.timeline.format.DisplayableEventFormatter
import im.vector.lib.core.utils.epoxy.charsequence.EpoxyCharSequence
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * The room's pinned messages, one row each (sender, text, date); the row's overflow unpins when
 * the user may.
 */
class RoomPinnedMessagesController(
        private val avatarRenderer: AvatarRenderer,
        private val dateFormatter: VectorDateFormatter,
        private val displayableEventFormatter: DisplayableEventFormatter,
        private val stringProvider: StringProvider,
) : TypedEpoxyController<RoomPinnedMessagesViewState>() {

    /**
     * Set by the host while its view lives. Every listener reaches it through a safe call, so
     * clicks made while it is null do nothing.
     */
    var callback: Callback? = null

    interface Callback {
        fun onPinnedMessageClicked(eventId: String)
        fun onUnpinClicked(eventId: String)
    }

    override fun buildModels(data: RoomPinnedMessagesViewState?) {
        val state = data ?: return
        val host = this
        // The Async invoke gives null while no list is held, so no rows are built then.
        state.pinnedEvents()?.forEach { event ->
            val eventId = event.eventId
            PinnedMessageItem_().apply {
                // Epoxy keys and diffs the rows by this id, so each pinned event keeps its own row
                // across rebuilds.
                id(eventId)
                avatarRenderer = host.avatarRenderer
                matrixItem = MatrixItem.UserItem(event.senderInfo.userId, event.senderInfo.displayName, event.senderInfo.avatarUrl)
                senderName = event.senderInfo.disambiguatedDisplayName
                body = EpoxyCharSequence(host.displayableEventFormatter.format(event, false, false, false))
                redacted = event.root.isRedacted()
                formattedDate = host.dateFormatter.format(event.root.originServerTs, DateFormatKind.DEFAULT_DATE_AND_TIME)
                itemClickListener = { host.callback?.onPinnedMessageClicked(eventId) }
                // When canUnpin is false, no overflow handler is given at all, rather than one
                // that does nothing.
                overflowClickListener = if (state.canUnpin) ({ host.callback?.onUnpinClicked(eventId) }) else null
            }.addTo(this)
        }
    }
}
