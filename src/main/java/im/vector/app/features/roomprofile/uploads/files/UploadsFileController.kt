/*
 * Turns the loaded non-media events into list rows followed by at most one status row. Each build
 * maps fileEvents to UploadsFileItem models keyed by event id, skipping content that is not an
 * attachment message. The status row is chosen in order: the error of a failed page, then a
 * loading row that asks the listener for the next page when it shows, then an empty row when
 * nothing was found. Rows compare by their title and subtitle, so the adapter rebinds only rows
 * whose text changed.
 */
package im.vector.app.features.roomprofile.uploads.files

import android.text.format.DateUtils
import android.widget.TextView
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.Fail
import im.vector.app.core.date.VectorDateFormatter
import im.vector.app.core.epoxy.NoResultItem_
import im.vector.app.core.epoxy.SquareLoadingItem_
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewState
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent

/**
 * The list of the room's other files: name, sender, date; its last row loads the next page when it
 * shows.
 */
class UploadsFileController(
        @Suppress("unused") private val dateFormatter: VectorDateFormatter,
) : TypedEpoxyController<RoomUploadsViewState>() {

    /**
     * Implemented by the files fragment, which forwards the request to the shared view model.
     */
    interface Listener {
        fun loadMore()
    }

    var listener: Listener? = null

    override fun buildModels(data: RoomUploadsViewState?) {
        // No state yet means no rows at all.
        data ?: return
        data.fileEvents.forEach { event ->
            val content = event.getClearContent().toModel<MessageContent>() as? MessageWithAttachmentContent ?: return@forEach
            // Title is the file name, falling back to the body; subtitle joins sender and relative
            // time with " · ", e.g. "@a:x · 5 minutes ago", or the sender alone when there is no
            // timestamp; the time is relative to when the list was built.
            UploadsFileItem(
                    title = content.getFilename() ?: content.getBody(),
                    subtitle = listOfNotNull(event.senderId, event.originServerTs?.let { DateUtils.getRelativeTimeSpanString(it).toString() }).joinToString(" · "),
            ).id(event.eventId).addTo(this)
        }
        val request = data.asyncEventsRequest
        // A failed page wins over hasMore, so after an error the loading row is gone and no
        // further page is requested by scrolling.
        when {
            request is Fail -> add(NoResultItem_().apply {
                id("failure")
                text = request.error.localizedMessage.orEmpty()
            })
            // Last row while more pages exist; each time it becomes VISIBLE it asks for the next
            // page.
            data.hasMore -> add(SquareLoadingItem_().apply {
                id("loadMore")
                setOnVisibilityStateChanged(object : VectorEpoxyModel.OnVisibilityStateChangedListener {
                    override fun onVisibilityStateChanged(visibilityState: Int) {
                        if (visibilityState == VisibilityState.VISIBLE) listener?.loadMore()
                    }
                })
            })
            // Reached only when paging has ended with no file rows at all.
            data.fileEvents.isEmpty() -> add(NoResultItem_().apply {
                id("empty")
                text = ""
            })
        }
    }
}

/** One file row: its name over its sender and date. */
class UploadsFileItem(
        private val title: String,
        private val subtitle: String,
) : VectorEpoxyModel<UploadsFileItem.Holder>(R.layout.item_uploads_file) {

    /**
     * Holds the row's two text views, which the Holder's bind delegates look up.
     */
    override fun createNewHolder(): com.airbnb.epoxy.EpoxyHolder = Holder()

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.title.text = title
        holder.subtitle.text = subtitle
    }

    /**
     * Title and subtitle are part of equality so a row with the same id but new text is rebound.
     */
    override fun equals(other: Any?) = other is UploadsFileItem && super.equals(other) && title == other.title && subtitle == other.subtitle

    /**
     * Built from the same fields as equals, so equal rows hash alike.
     */
    override fun hashCode() = (super.hashCode() * 31 + title.hashCode()) * 31 + subtitle.hashCode()

    class Holder : VectorEpoxyHolder() {
        val title by bind<TextView>(R.id.uploadsFileTitle)
        val subtitle by bind<TextView>(R.id.uploadsFileSubtitle)
    }
}
