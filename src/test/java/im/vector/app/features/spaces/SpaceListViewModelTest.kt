/*
 * Builds a real SpaceListViewModel over a session faked with java.lang.reflect.Proxy, and feeds it
 * room summaries through two MutableStateFlows that the tests rewrite. The fake room service
 * returns watched for queries that ask for watched rooms and joined for every other query, and
 * getRoomSummary looks ids up in joined. The tag filter and the space state handler are real
 * objects kept in fields, so tests can set them before the view model is built and read them
 * afterwards. Because the view model derives its state from the flows asynchronously, each test
 * awaits a state predicate before asserting.
 */
package im.vector.app.features.spaces

import android.content.Context
import com.airbnb.mvrx.Mavericks
import im.vector.app.ActiveSessionDataSource
import im.vector.app.SpaceStateHandler
import im.vector.app.SpaceStateHandlerImpl
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.DependencyPair
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.await
import im.vector.app.features.spaces.notification.GetNotificationCountForSpacesUseCase
import im.vector.app.features.spaces.tags.TagFilterStateHandlerImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.model.tag.RoomTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicReference

/**
 * The tag filters beside the space list: tag counts, and a selected filter that loses its rooms is cleared;
 * the joined spaces, and selecting one makes it the current space.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpaceListViewModelTest {
    /**
     * Tests rewrite these values to change what the fake room service reports; the proxy hands out
     * the flows themselves, so later writes still reach the view model.
     */
    private val joined = MutableStateFlow(listOf<RoomSummary>())
    private val watched = MutableStateFlow(listOf<RoomSummary>())
    /**
     * Shared with the view model; tests set selectedTag before building it and check it
     * afterwards.
     */
    private val tagFilter = TagFilterStateHandlerImpl()
    /**
     * Assigned in viewModel(), so it can only be read after that call.
     */
    private lateinit var spaceStateHandler: SpaceStateHandler

    @Before
    fun setUp() {
        // Mavericks has to be initialized before any view model is constructed.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * Routes every call on the interface to answer, passing the method name and its arguments; a
     * call with no arguments gets an empty array instead of null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    private fun viewModel(): SpaceListViewModel {
        // Dispatches by method name: getRoomSummary finds a room by id in joined, and any other
        // call is treated as a query whose first argument is RoomSummaryQueryParams, answered with
        // watched when its watched flag is true and with joined otherwise.
        val rooms = proxy<RoomService> { name, args ->
            if (name == "getRoomSummary") joined.value.firstOrNull { it.roomId == args[0] }
            else if ((args[0] as RoomSummaryQueryParams).watched == true) watched else joined
        }
        // Every account-data call returns a flow of one empty list.
        val accountData = proxy<SessionAccountDataService> { _, _ -> flowOf(emptyList<Any>()) }
        // Only roomService and getSessionId get their own answers; any other session method
        // returns accountData, whatever its return type.
        val session = proxy<Session> { name, _ -> if (name == "roomService") rooms else if (name == "getSessionId") "@me:s" else accountData }
        val context = RuntimeEnvironment.getApplication()
        // Backed by its own named shared-preferences file; the other constructor arguments are
        // null.
        val preferences = VectorPreferences(context, null, null, null, context.getSharedPreferences("space_list_test", Context.MODE_PRIVATE), null)
        // The use cases are only held by the view model; they are made without their session holder.
        fun <T> bare(type: Class<T>, vararg fields: Pair<String, Any>): T =
                im.vector.app.features.settings.bare(type).also { o -> fields.forEach { (n, v) -> type.getDeclaredField(n).apply { isAccessible = true }.set(o, v) } }
        // activeSessionReference is set directly so the holder hands out the fake session without
        // its usual setup.
        val holder = bare(ActiveSessionHolder::class.java, "activeSessionReference" to AtomicReference(session))
        // A real handler, so selecting a space changes what getCurrentSpace returns.
        spaceStateHandler = SpaceStateHandlerImpl(ActiveSessionDataSource(), DependencyPair(context.getSharedPreferences("space_list_ui", Context.MODE_PRIVATE), null), holder, preferences)
        // Each call builds a fresh view model from a default state; the two use cases are built by
        // bare and never run their constructors.
        return SpaceListViewModel(SpaceListViewState(), spaceStateHandler, tagFilter, session,
                StringProvider(context.resources), preferences, bare(GetNotificationCountForSpacesUseCase::class.java), bare(GetSpacesUseCase::class.java, "activeSessionHolder" to holder))
    }

    /**
     * A joined room summary with one tag per name, none of them ordered.
     */
    private fun room(id: String, vararg tags: String) = RoomSummary(id, membership = Membership.JOIN, tags = tags.map { RoomTag(it, null) })

    @Test
    fun tagsAreCountedWithoutSectionsAndAVanishedSelectedTagIsCleared() {
        // Selected before the view model starts; no room carries u.gone, so the view model has to
        // clear it.
        tagFilter.selectedTag = "u.gone"
        // u.x is on both rooms, m.favourite and the historical tag are on one room each, and
        // element.io.section.s must be left out of the result.
        joined.value = listOf(room("!a", "u.x", "im.voyage.historical"), room("!b", "u.x", "m.favourite", "element.io.section.s"))
        val state = viewModel().await { it.tags.isNotEmpty() }
        // Favourites come first, then u.x shown as x without its u. prefix, then the historical
        // tag under its raw name; each count is the number of rooms that carry the tag.
        assertEquals(listOf(RoomTagItem("m.favourite", "Favourites", 1), RoomTagItem("u.x", "x", 2), RoomTagItem("im.voyage.historical", "im.voyage.historical", 1)),
                state.tags)
        assertNull(tagFilter.selectedTag)
    }

    @Test
    fun theWatchingFilterIsClearedWhenNoWatchedRoomIsLeft() {
        // One watched room, so the count reaches 1 and the watching filter is kept.
        watched.value = listOf(RoomSummary("!w", isWatched = true))
        tagFilter.selectedTag = WatchedRoomsParams.WATCHING_TAG
        val viewModel = viewModel()
        viewModel.await { it.watchedRoomsCount == 1 }
        assertEquals(WatchedRoomsParams.WATCHING_TAG, tagFilter.selectedTag)
        // Emptying the watched flow drops the count to 0, which has to clear the watching filter.
        watched.value = emptyList()
        viewModel.await { it.watchedRoomsCount == 0 }
        assertNull(tagFilter.selectedTag)
    }

    @Test
    fun selectingASpaceMakesItTheCurrentSpaceUntilHomeIsSelected() {
        // A plain room and a space; only the summary with room type m.space may appear in spaces.
        joined.value = listOf(room("!r"), RoomSummary("!s", displayName = "S", membership = Membership.JOIN, roomType = "m.space"))
        val viewModel = viewModel()
        assertEquals(listOf("!s"), viewModel.await { it.spaces.isNotEmpty() }.spaces.map { it.roomId })
        viewModel.handle(SpaceListAction.SelectSpace("!s"))
        assertEquals("!s", viewModel.await { it.selectedSpaceId != null }.selectedSpaceId)
        // The handler resolves the current space through the fake getRoomSummary, which finds !s
        // in joined, hence the name S.
        assertEquals("S", spaceStateHandler.getCurrentSpace()?.displayName)
        // A null id selects home, which leaves no current space.
        viewModel.handle(SpaceListAction.SelectSpace(null))
        assertNull(spaceStateHandler.getCurrentSpace())
    }
}
