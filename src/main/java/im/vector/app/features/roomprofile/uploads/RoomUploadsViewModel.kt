/*
 * Loads the room's uploads one page at a time and splits each page into images and videos versus
 * every other message, for the two tabs. Construction subscribes to the room summary and starts
 * the first page; LoadMore and Retry both go to the same loader. The loader turns calls away while
 * a page is loading or once paging has ended, marks the request Loading, then fetches in a
 * coroutine from the pagination token held in a private field. It appends the two parts to the
 * lists in state and records Success or Fail, and the token moves only when a page arrives.
 */
package im.vector.app.features.roomprofile.uploads

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver
import im.vector.app.features.roomprofile.roomSummaryUpdates
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageType

/**
 * The files and media uploaded to the room.
 */
class RoomUploadsViewModel @AssistedInject constructor(
        @Assisted initialState: RoomUploadsViewState,
        private val session: Session,
        @Suppress("unused") private val preservedAttachmentResolver: PreservedAttachmentResolver,
) : VectorViewModel<RoomUploadsViewState, RoomUploadsAction, Nothing>(initialState) {

    /**
     * Supplies the factory Mavericks uses to build this view model through assisted injection with
     * its initial state.
     */
    companion object : MavericksViewModelFactory<RoomUploadsViewModel, RoomUploadsViewState> by hiltMavericksViewModelFactory()

    /**
     * Null when the session has no such room; handleLoadMore then returns without touching state,
     * so asyncEventsRequest stays Uninitialized and hasMore stays true.
     */
    private val uploadsService = session.getRoom(initialState.roomId)?.uploadsService()

    /** Where the next page starts; null before the first page. */
    private var token: String? = null

    init {
        // Each summary the room emits is wrapped in Success and copied into state.
        session.roomSummaryUpdates(initialState.roomId).setOnEach { copy(roomSummary = Success(it)) }
        // The first page starts at construction, with token still null.
        handleLoadMore()
    }

    override fun handle(action: RoomUploadsAction) {
        when (action) {
            // A retry passes the guard because Fail is not Loading, and it resends the same token
            // because a failed call never advanced it.
            RoomUploadsAction.LoadMore, RoomUploadsAction.Retry -> handleLoadMore()
        }
    }

    /**
     * Repeated calls, such as a loading row reported visible more than once, are dropped while a
     * request is Loading or after the last page.
     */
    private fun handleLoadMore() = withState { state ->
        if (state.asyncEventsRequest is Loading || !state.hasMore) return@withState
        val service = uploadsService ?: return@withState
        // Set before launching so that a later call sees Loading and is turned away.
        setState { copy(asyncEventsRequest = Loading()) }
        viewModelScope.launch {
            try {
                // The token is null for the first page, and after that it is whatever the previous
                // page returned.
                val result = service.getUploads(PAGE_SIZE, token)
                // Stored before state is updated; a null nextToken also ends paging through
                // hasMore below.
                token = result.nextToken
                // Example: a page of image, file, video gives media [image, video] and files
                // [file]; content that does not parse to MessageContent has a null msgType and
                // goes to files.
                val (media, files) = result.uploadEvents.partition {
                    val type = it.getClearContent().toModel<MessageContent>()?.msgType
                    type == MessageType.MSGTYPE_IMAGE || type == MessageType.MSGTYPE_VIDEO
                }
                // New events are appended after the earlier ones in page order; hasMore is false
                // when the result says no more or has no next token, e.g. hasMore true with a null
                // token stops paging.
                setState {
                    copy(
                            mediaEvents = mediaEvents + media,
                            fileEvents = fileEvents + files,
                            hasMore = result.hasMore && result.nextToken != null,
                            asyncEventsRequest = Success(Unit),
                    )
                }
            } catch (failure: Throwable) {
                // The lists, token and hasMore keep their earlier values, so a retry asks for the
                // same page again.
                setState { copy(asyncEventsRequest = Fail(failure)) }
            }
        }
    }
}

private const val PAGE_SIZE = 50
