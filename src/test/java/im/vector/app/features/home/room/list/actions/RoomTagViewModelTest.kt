/*
 * Drives RoomTagViewModel for room "!r" through a Room, a RoomService and a Session built from
 * reflective proxies that answer by method name. The room's summary flow, the joined summaries and
 * the TagsService all read or write one MutableStateFlow of tag names, so an added tag reaches
 * every flow at once. The test waits for the first non-empty tag list and checks the split. It
 * then adds a tag and waits for the offered list to shrink.
 */
package im.vector.app.features.home.room.list.actions

import com.airbnb.mvrx.Mavericks
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.await
import im.vector.app.features.spaces.RoomTagItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.model.tag.RoomTag
import org.gallarel.android.sdk.api.session.room.tags.TagsService
import org.gallarel.android.sdk.api.util.Optional
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The tag picker offers the room's own tags and the other tags of the joined rooms, without section tags. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomTagViewModelTest {
    /**
     * Shared tag store of "!r": addTag and deleteTag rewrite its value, and every flow mapped from
     * it emits again. The section tag it holds is absent from both expected lists.
     */
    private val roomTags = MutableStateFlow(listOf("u.work", "m.lowpriority", "element.io.section.s"))

    /**
     * Every call on the proxy returns answer(method name) and ignores the arguments, so overloads
     * with the same name get the same answer.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun summary(id: String, tags: List<String>) = RoomSummary(id, tags = tags.map { RoomTag(it, null) })

    @Test
    fun theRoomsTagsAndTheOtherKnownTagsAreOfferedApartAndAddingGoesToTheRoom() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val tagsService = object : TagsService {
            override suspend fun addTag(tag: String, order: Double?) { roomTags.value += tag }
            override suspend fun deleteTag(tag: String) { roomTags.value -= tag }
            override fun getTags() = roomTags.value.map { RoomTag(it, null) }
        }
        val room = proxy<Room> { name ->
            when (name) {
                "roomSummaryFlow" -> roomTags.map { Optional(summary("!r", it)) }
                "tagsService" -> tagsService
                else -> throw UnsupportedOperationException(name)
            }
        }
        val joined = roomTags.map { listOf(summary("!r", it), summary("!other", listOf("u.home", "m.favourite", "element.io.section.t"))) }
        // getRoom returns the one room for any id; every other RoomService call gets the joined
        // flow.
        val rooms = proxy<RoomService> { name -> if (name == "getRoom") room else joined }
        val session = proxy<Session> { rooms }
        val viewModel = RoomTagViewModel(RoomTagViewState("!r"), session, StringProvider(RuntimeEnvironment.getApplication().resources))

        val state = viewModel.await { it.roomTags.isNotEmpty() }
        assertEquals(listOf(RoomTagItem("u.work", shortName = "work"), RoomTagItem("m.lowpriority", shortName = "Low priority")), state.roomTags)
        // Worked: "!other" has u.home, m.favourite and a section tag. The section tag is dropped,
        // and m.favourite comes first although the summary lists u.home first. A u. tag shows the
        // rest of its name; an m. tag shows a readable label.
        assertEquals(listOf(RoomTagItem("m.favourite", shortName = "Favourites"), RoomTagItem("u.home", shortName = "home")), state.availableTags)

        viewModel.handle(RoomTagAction.AddTag("u.home"))
        val added = viewModel.await { it.availableTags.size == 1 }
        // addTag appends, so the store becomes u.work, m.lowpriority, the section tag, u.home. The
        // expected list drops the section tag and puts u.home first.
        assertEquals(listOf("u.home", "u.work", "m.lowpriority"), added.roomTags.map { it.name })
    }
}
