/*
 * Checks CreatePollViewModel's input rules without a real session. Session, RoomService, Room and
 * SendService are built as java.lang.reflect.Proxy objects, and the send service records the
 * arguments of each sendPoll call. Three Create actions go in, and the test compares both the view
 * events collected and the polls actually sent.
 */
package im.vector.app.features.poll.create

import com.airbnb.mvrx.Mavericks
import im.vector.app.features.settings.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.RoomService
import org.gallarel.android.sdk.api.session.room.model.message.PollType
import org.gallarel.android.sdk.api.session.room.send.SendService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A poll is sent to its room only with a question and two answers that are not blank, trimmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreatePollViewModelTest {

    /**
     * Implements interface T with one lambda that sees only the method name and its arguments, so
     * every method of T returns whatever the lambda returns.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args -> answer(m.name, args) } as T

    @Test
    fun aPollNeedsAQuestionAndTwoAnswers() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val sent = mutableListOf<List<Any?>>()
        // Every method other than sendPoll returns null and records nothing.
        val sendService = proxy<SendService> { name, args -> if (name == "sendPoll") sent += args!!.toList(); null }
        // Any RoomService method returns a Room only when its first argument is "!r", and null
        // otherwise; that Room answers every call with the send service.
        val rooms = proxy<RoomService> { _, args -> proxy<Room> { _, _ -> sendService }.takeIf { args!![0] == "!r" } }
        val viewModel = CreatePollViewModel(CreatePollViewState("!r"), proxy<Session> { _, _ -> rooms })
        val events = mutableListOf<CreatePollViewEvents>()
        // Dispatchers.Unconfined starts collecting right away on this thread, so events posted by
        // the handle calls below are not missed.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.viewEvents.stream().collect { events += it } }

        viewModel.handle(CreatePollAction.Create("  ", listOf("a", "b"), PollType.DISCLOSED))
        // The blank and the empty answers are dropped, which leaves one answer, so the error
        // carries 2, the number required.
        viewModel.handle(CreatePollAction.Create("Lunch?", listOf("Soup", " ", ""), PollType.DISCLOSED))
        // After trimming and dropping the empty answer, this is "Lunch?" with Soup and Salad, and
        // it is the only action that reaches sendPoll.
        viewModel.handle(CreatePollAction.Create(" Lunch? ", listOf(" Soup ", "", "Salad"), PollType.UNDISCLOSED))

        waitFor { events.size >= 3 }
        assertEquals(listOf(CreatePollViewEvents.EmptyQuestionError, CreatePollViewEvents.NotEnoughOptionsError(2), CreatePollViewEvents.Success), events)
        assertEquals(listOf(listOf("Lunch?", arrayListOf("Soup", "Salad"), PollType.UNDISCLOSED)), sent)
    }
}
