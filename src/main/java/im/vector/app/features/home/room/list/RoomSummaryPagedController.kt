/*
 * Shows one room list section as Epoxy rows. The section's paged list arrives through submitList,
 * collapsing hides every row, and each change requests a model build that creates one row per
 * loaded summary. toPagedList wraps a plain list of rooms into a one-page PagedList loaded on the
 * calling thread; the view model uses it to hand each section its rooms.
 */
package im.vector.app.features.home.room.list

import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import com.airbnb.epoxy.EpoxyController
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import java.util.concurrent.Executor

/**
 * The rows of one room list section, from the paged list the section delivers; a collapsed
 * section shows none.
 */
class RoomSummaryPagedController(
        private val roomSummaryItemFactory: RoomSummaryItemFactory,
        private val listener: RoomSummaryItemFactory.Listener,
) : EpoxyController() {

    /**
     * Null until the first submitList, so builds before then show nothing.
     */
    private var pagedList: PagedList<RoomSummary>? = null

    /**
     * Setting the current value again doesn't rebuild.
     */
    var collapsed = false
        set(value) {
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }

    /**
     * The new list replaces the old one whole; the next build diffs the rows by room ID.
     */
    fun submitList(list: PagedList<RoomSummary>) {
        pagedList = list
        requestModelBuild()
    }

    override fun buildModels() {
        if (collapsed) return
        // Skips null entries, so positions that aren't loaded add no rows.
        pagedList?.forEach { it?.let { summary -> add(roomSummaryItemFactory.create(summary, listener)) } }
    }
}

/** The whole list as one loaded page, ready to hand to a [RoomSummaryPagedController]. */
internal fun <T : Any> List<T>.toPagedList(): PagedList<T> {
    val items = this
    val source = object : PositionalDataSource<T>() {
        // Hands over the whole list at position 0 with its full size, so the list is complete
        // after the first load.
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) = callback.onResult(items, 0, items.size)

        // Ranges are clamped to the list's end, so a request past it returns a short or empty
        // page.
        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) =
                callback.onResult(items.subList(minOf(params.startPosition, items.size), minOf(params.startPosition + params.loadSize, items.size)))
    }
    // Runs loads and notifications on the calling thread, so build returns a list that is already
    // loaded.
    val direct = Executor { it.run() }
    // The page size is the list's size, but at least 1, since a page size must be positive.
    // Example: 30 rooms give one page of 30; an empty list gets a page size of 1.
    val config = PagedList.Config.Builder().setPageSize(maxOf(items.size, 1)).setInitialLoadSizeHint(maxOf(items.size, 1)).setEnablePlaceholders(false).build()
    return PagedList.Builder(source, config).setNotifyExecutor(direct).setFetchExecutor(direct).build()
}
