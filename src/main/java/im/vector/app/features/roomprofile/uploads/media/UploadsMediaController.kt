/*
 * Turns the loaded media events into grid cells followed by at most one status cell. Image and
 * video content becomes UploadsImageItem_ or UploadsVideoItem_ models keyed by event id, carrying
 * renderer data and a click lambda that reaches the listener. The status cell is chosen in order:
 * failure text, then a loading cell that asks for the next page when shown, then a no-result
 * message. The converters below turn message content into renderer data, taking the encrypted
 * file's URL and keys when present, and the fragment reuses them to build the viewer's list.
 */
package im.vector.app.features.roomprofile.uploads.media

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.VisibilityState
import com.airbnb.mvrx.Fail
import im.vector.app.core.epoxy.NoResultItem_
import im.vector.app.core.epoxy.SquareLoadingItem_
import im.vector.app.core.epoxy.VectorEpoxyModel
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.media.VideoContentRenderer
import im.vector.app.features.redaction.preservation.PreservedMediaStore
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewState
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.crypto.attachments.toElementToDecrypt
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageImageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent

/**
 * The grid of the room's images and videos; its last cell loads the next page when it shows.
 */
class UploadsMediaController(
        private val errorFormatter: DefaultErrorFormatter,
        private val imageContentRenderer: ImageContentRenderer,
        private val stringProvider: StringProvider,
        @Suppress("unused") private val preservedMediaStore: PreservedMediaStore,
        @Suppress("unused") private val dimensionConverter: DimensionConverter,
) : TypedEpoxyController<RoomUploadsViewState>() {

    /**
     * Implemented by the media fragment: paging plus one open callback per media kind.
     */
    interface Listener {
        fun loadMore()
        fun onOpenImageClicked(view: View, mediaData: ImageContentRenderer.Data)
        fun onOpenVideoClicked(view: View, mediaData: VideoContentRenderer.Data)
    }

    var listener: Listener? = null

    override fun buildModels(data: RoomUploadsViewState?) {
        // No state yet means no cells.
        data ?: return
        data.mediaEvents.forEach { event ->
            val eventId = event.eventId ?: return@forEach
            // Content that is neither image nor video adds no cell, so such events from the media
            // list simply vanish.
            when (val content = event.getClearContent().toModel<MessageContent>()) {
                is MessageImageContent -> add(UploadsImageItem_().apply {
                    id(eventId)
                    imageContentRenderer = this@UploadsMediaController.imageContentRenderer
                    this.data = content.toImageData(event, eventId)
                    // The controller's listener is read when the cell is clicked, so after the
                    // fragment clears it a click does nothing; the clicked view is cast to View.
                    listener = { view: Any? -> this@UploadsMediaController.listener?.onOpenImageClicked(view as View, this.data) }
                })
                is MessageVideoContent -> add(UploadsVideoItem_().apply {
                    id(eventId)
                    imageContentRenderer = this@UploadsMediaController.imageContentRenderer
                    this.data = content.toVideoData(event, eventId)
                    // Same as for images, but routed to the video callback with the video data.
                    listener = { view: Any? -> this@UploadsMediaController.listener?.onOpenVideoClicked(view as View, this.data) }
                })
                else -> Unit
            }
        }
        val request = data.asyncEventsRequest
        when {
            // The error is turned into readable text by the error formatter; a failed page
            // replaces the loading cell.
            request is Fail -> add(NoResultItem_().apply {
                id("failure")
                text = errorFormatter.toHumanReadable(request.error)
            })
            // Last cell while more pages exist; becoming VISIBLE requests the next page, which the
            // view model drops if one is loading.
            data.hasMore -> add(SquareLoadingItem_().apply {
                id("loadMore")
                setOnVisibilityStateChanged(object : VectorEpoxyModel.OnVisibilityStateChangedListener {
                    override fun onVisibilityStateChanged(visibilityState: Int) {
                        if (visibilityState == VisibilityState.VISIBLE) listener?.loadMore()
                    }
                })
            })
            // Only when paging has ended and the grid has no media.
            data.mediaEvents.isEmpty() -> add(NoResultItem_().apply {
                id("empty")
                text = stringProvider.getString(R.string.uploads_media_no_result)
            })
        }
    }
}

/** What the renderer needs to show the image of [event]. */
fun MessageImageContent.toImageData(event: Event, eventId: String) = ImageContentRenderer.Data(
        eventId = eventId,
        filename = body,
        mimeType = mimeType,
        url = encryptedFileInfo?.url ?: url,
        elementToDecrypt = encryptedFileInfo?.toElementToDecrypt(),
        height = info?.height,
        maxHeight = MAX_SIZE,
        width = info?.width,
        maxWidth = MAX_SIZE,
        blurHash = info?.blurHash,
        senderName = event.senderId,
        timestampMs = event.originServerTs,
)

/** What the renderer needs to show the video of [event], with its poster image. */
fun MessageVideoContent.toVideoData(event: Event, eventId: String): VideoContentRenderer.Data {
    // Poster image: the encrypted thumbnail file's URL and keys win over the plain thumbnail URL,
    // while size and blur hash come from the video's info.
    val thumbnail = ImageContentRenderer.Data(
            eventId = eventId,
            filename = body,
            mimeType = videoInfo?.thumbnailInfo?.mimeType,
            url = videoInfo?.thumbnailFile?.url ?: videoInfo?.thumbnailUrl,
            elementToDecrypt = videoInfo?.thumbnailFile?.toElementToDecrypt(),
            height = videoInfo?.height,
            maxHeight = MAX_SIZE,
            width = videoInfo?.width,
            maxWidth = MAX_SIZE,
            blurHash = videoInfo?.blurHash,
    )
    // The video's own URL likewise prefers the encrypted file over the plain URL, with the poster
    // data attached for display.
    return VideoContentRenderer.Data(
            eventId = eventId,
            filename = body,
            mimeType = getMimeType(),
            url = encryptedFileInfo?.url ?: url,
            elementToDecrypt = encryptedFileInfo?.toElementToDecrypt(),
            thumbnailMediaData = thumbnail,
            senderName = event.senderId,
            timestampMs = event.originServerTs,
    )
}

/**
 * Height and width limit handed to the renderer for both images and video posters.
 */
private const val MAX_SIZE = 1024
