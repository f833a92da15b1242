/*
 * Shows the room's images and videos as a three-column grid, reading the view model owned by the
 * parent fragment. Each state change hands the whole state to the controller, which calls back
 * here to load the next page or to open a tapped cell. A tap opens the full-screen viewer over
 * every loaded image and video, started at the tapped one, built from the same converters the grid
 * uses.
 */
package im.vector.app.features.roomprofile.uploads.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.vector.app.features.media.AttachmentData
import im.vector.app.features.media.ImageContentRenderer
import im.vector.app.features.media.VectorAttachmentViewerActivity
import im.vector.app.features.media.VideoContentRenderer
import im.vector.app.features.roomprofile.uploads.RoomUploadsAction
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewModel
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageImageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent

/**
 * The room's images and videos as a grid; a tap opens the full-screen viewer on all of them.
 */
class RoomUploadsMediaFragment : Hilt_RoomUploadsMediaFragment<FragmentGenericRecyclerBinding>(), UploadsMediaController.Listener {

    lateinit var controller: UploadsMediaController
    lateinit var dimensionConverter: DimensionConverter

    /**
     * Shared with the files tab through the parent fragment, so both tabs see the same pages.
     */
    private val uploadsViewModel: RoomUploadsViewModel by parentFragmentViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A grid of COLUMNS cells per row; the status cells take one cell each like any other
        // item.
        views.genericRecyclerView.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        views.genericRecyclerView.adapter = controller.adapter
        controller.listener = this
    }

    override fun onDestroyView() {
        // Cleared before the view goes so clicks or visibility callbacks from the old grid reach
        // no fragment.
        controller.listener = null
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(uploadsViewModel) { state ->
        controller.setData(state)
    }

    override fun loadMore() = uploadsViewModel.handle(RoomUploadsAction.LoadMore)

    /**
     * Images and videos both end in openViewer; the tapped view itself is not used.
     */
    override fun onOpenImageClicked(view: View, mediaData: ImageContentRenderer.Data) = openViewer(mediaData)

    override fun onOpenVideoClicked(view: View, mediaData: VideoContentRenderer.Data) = openViewer(mediaData)

    /**
     * The list is rebuilt from the current mediaEvents with the controller's converters, so it
     * matches the grid; events without an id or with other content are left out.
     */
    private fun openViewer(mediaData: AttachmentData) = withState(uploadsViewModel) { state ->
        val all = state.mediaEvents.mapNotNull { event ->
            val eventId = event.eventId ?: return@mapNotNull null
            when (val content = event.getClearContent().toModel<MessageContent>()) {
                is MessageImageContent -> content.toImageData(event, eventId)
                is MessageVideoContent -> content.toVideoData(event, eventId)
                else -> null
            }
        }
        // Index of the tapped event in that list; example: the third of five gives 2, and an event
        // not found gives -1, raised to 0.
        val position = all.indexOfFirst { it.eventId == mediaData.eventId }.coerceAtLeast(0)
        // With no convertible events the viewer gets only the tapped item, at position 0.
        startActivity(VectorAttachmentViewerActivity.newIntent(requireContext(), all.ifEmpty { listOf(mediaData) }, position))
    }

    private companion object {
        /**
         * Number of grid columns passed to the layout manager.
         */
        const val COLUMNS = 3
    }
}
