/*
 * Runs RoomSectionViewModel on an in-memory Session built from dynamic proxies and small object
 * implementations, all backed by two state flows: the room's tag names and the user's account data
 * by type. Each write the view model makes goes into one of these flows, and the room summary, its
 * flow and the account data flow are rebuilt from them, so a change reaches the view model's state
 * with no server. Tests send actions through handle, wait on the state, then compare the flows'
 * contents and the view events collected in order.
 */
package im.vector.app.features.home.room.list.actions

import com.airbnb.mvrx.Mavericks
import im.vector.app.SpaceStateHandler
import im.vector.app.features.home.room.list.sections.RoomSections
import im.vector.app.features.settings.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.accountdata.SessionAccountDataService
import org.gallarel.android.sdk.api.session.accountdata.UserAccountDataEvent
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.model.tag.RoomTag
import org.gallarel.android.sdk.api.session.room.tags.TagsService
import org.gallarel.android.sdk.api.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Moving a room between custom sections, and creating and deleting sections, through the section picker's view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomSectionViewModelTest {
    /**
     * The room's tags as plain names; addTag and deleteTag edit this list, and every summary is
     * built from it.
     */
    private val tags = MutableStateFlow(listOf<String>())
    /**
     * Account data content by event type, written by updateUserAccountData.
     */
    private val accountData = MutableStateFlow(mapOf<String, Map<String, Any>>())

    @Before
    fun setUp() {
        // Mavericks is set up with the application before any view model is created.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds a proxy of interface T that answers each call from the method name and arguments
     * alone; null arguments become an empty array, so answers can index args.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args ?: emptyArray()) } as T

    /**
     * A summary of room !r holding the current tags, each with no order.
     */
    private fun summary() = RoomSummary("!r", tags = tags.value.map { RoomTag(it, null) })

    private fun session(): Session {
        val tagsService = object : TagsService {
            override suspend fun addTag(tag: String, order: Double?) { tags.value += tag }
            override suspend fun deleteTag(tag: String) { tags.value -= tag }
            override fun getTags() = tags.value.map { RoomTag(it, null) }
        }
        // Answers four methods by name and throws UnsupportedOperationException for any other
        // call; roomSummaryFlow maps the tags flow, so each tag change emits a new summary.
        val room = proxy<Room> { name, _ ->
            when (name) {
                "getRoomId" -> "!r"
                "roomSummary" -> summary()
                "roomSummaryFlow" -> tags.map { Optional(summary()) }
                "tagsService" -> tagsService
                else -> throw UnsupportedOperationException(name)
            }
        }
        // getRoom gives the one room whatever id is asked; getRoomSummaries keeps the room only if
        // it has the tag named by the query's hasTag, which must not be null.
        val rooms = proxy<RoomService> { name, args ->
            when (name) {
                "getRoom" -> room
                "getRoomSummaries" -> listOf(summary()).filter { it.hasTag((args[0] as org.gallarel.android.sdk.api.session.room.RoomSummaryQueryParams).hasTag!!) }
                else -> throw UnsupportedOperationException(name)
            }
        }
        // Reads come from the map, the flow re-emits the requested types on every map change, and
        // an update replaces the content stored for its type.
        val accountDataService = object : SessionAccountDataService {
            override fun getUserAccountDataEvent(type: String) = accountData.value[type]?.let { UserAccountDataEvent(type, it) }
            override fun getUserAccountDataEventsFlow(types: Set<String>) =
                    accountData.map { data -> data.filterKeys { it in types }.map { UserAccountDataEvent(it.key, it.value) } }
            override suspend fun updateUserAccountData(type: String, content: Map<String, Any>) { accountData.value += type to content }
        }
        // The session answers only roomService and accountDataService.
        return proxy { name, _ ->
            when (name) {
                "roomService" -> rooms
                "accountDataService" -> accountDataService
                else -> throw UnsupportedOperationException(name)
            }
        }
    }

    private fun viewModel(events: MutableList<RoomSectionViewEvents>): RoomSectionViewModel {
        // No current space is selected.
        val spaces = object : SpaceStateHandler { override fun getCurrentSpace(): RoomSummary? = null }
        // Collects view events on an unconfined dispatcher, which runs the collector up to its
        // first suspension at once, so events sent later land in the list.
        return RoomSectionViewModel(RoomSectionViewState("!r"), session(), spaces).also { vm ->
            CoroutineScope(Dispatchers.Unconfined).launch { vm.viewEvents.stream().collect { events += it } }
        }
    }

    @Test
    fun movingLeavesTheOldSectionAndTheFavouriteAndKeepsUserTags() {
        // The room starts in section old, is a favourite and has the user tag u.work.
        tags.value = listOf("element.io.section.old", "m.favourite", "u.work")
        val events = mutableListOf<RoomSectionViewEvents>()
        val viewModel = viewModel(events)
        viewModel.handle(RoomSectionAction.MoveToSection("element.io.section.new"))
        viewModel.await { it.currentSectionTag == "element.io.section.new" }
        // The move drops the old section tag and m.favourite, keeps u.work and adds the new
        // section tag.
        assertEquals(setOf("u.work", "element.io.section.new"), tags.value.toSet())
        // Exactly one Dismiss event is sent for the move.
        assertEquals(listOf<RoomSectionViewEvents>(RoomSectionViewEvents.Dismiss.INSTANCE), events)

        // Out of every section: the favourite tag would stay, only section tags go.
        tags.value = listOf("element.io.section.new", "m.favourite")
        viewModel.handle(RoomSectionAction.MoveToSection(null))
        viewModel.await { it.currentSectionTag == null }
        assertEquals(listOf("m.favourite"), tags.value)
    }

    @Test
    fun aCreatedSectionTakesTheRoomAndDeletingItUntagsTheRoom() {
        val events = mutableListOf<RoomSectionViewEvents>()
        val viewModel = viewModel(events)
        // Creating Work writes the section list to account data and tags the room with the new
        // section's tag.
        viewModel.handle(RoomSectionAction.CreateSectionAndMove("Work"))
        // Waits until the state has read back both writes: the section list and the room's
        // section.
        val created = viewModel.await { it.sections.isNotEmpty() && it.currentSectionTag != null }
        // Parses what the view model stored; the new section is the only one, in the list above
        // the chats.
        val section = RoomSections.parse(accountData.value[RoomSections.ACCOUNT_DATA_TYPE]).aboveChats.single()
        assertEquals(listOf(section), created.sections)
        assertEquals("Work", section.name)
        // With no current space the section is stored for home-space.
        assertEquals("home-space", section.spaceId)
        assertEquals(section.tag, created.currentSectionTag)

        viewModel.handle(RoomSectionAction.DeleteSection(section.tag))
        // Deleting empties the section list and clears the room's section.
        val deleted = viewModel.await { it.sections.isEmpty() && it.currentSectionTag == null }
        // The room is left with no tags at all, its section tag included.
        assertEquals(emptyList<String>(), tags.value)
        assertEquals(null, deleted.currentSectionTag)
    }
}
