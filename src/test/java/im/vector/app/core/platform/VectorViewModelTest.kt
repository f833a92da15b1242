/*
 * Exercises VectorViewModel and VectorBaseFragment with a counter. CounterViewModel adds each
 * action to the state and posts an "added N" view event. CounterFragment renders each state into a
 * label and records both renders and events. The first test collects viewEvents directly: each
 * event must reach the collector active when it is posted and must not be replayed to a later
 * collector. The second test hosts the fragment in an activity and checks that a state change is
 * rendered and its event delivered once.
 */
package im.vector.app.core.platform

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import im.vector.app.features.settings.waitFor
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.voyage.app.R
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The count starts at 0, so the first render can be checked before any action.
 */
data class CounterState(val count: Int = 0) : MavericksState

class CounterViewModel(initialState: CounterState) : VectorViewModel<CounterState, Int, String>(initialState) {
    override fun handle(action: Int) {
        // Handling 5 from the initial state gives count 5 and the event "added 5".
        setState { copy(count = count + action) }
        _viewEvents.post("added $action")
    }
}

/**
 * A binding built in code, so the fragment needs no layout; label is the view that invalidate
 * writes to.
 */
class CounterBinding(private val root: FrameLayout, val label: TextView) : ViewBinding {
    override fun getRoot() = root
}

class CounterFragment : VectorBaseFragment<CounterBinding>() {
    /**
     * fragmentViewModel needs Mavericks to be initialised before first access, which setUp does.
     */
    val viewModel: CounterViewModel by fragmentViewModel()
    val rendered = mutableListOf<Int>()
    val events = mutableListOf<String>()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): CounterBinding {
        val label = TextView(inflater.context)
        return CounterBinding(FrameLayout(inflater.context).apply { addView(label) }, label)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes once the view exists, so events posted after onViewCreated are collected into
        // events.
        viewModel.observeViewEvents { events += it }
    }

    /**
     * Runs for each state the fragment renders; rendered keeps every count seen, and the test
     * reads the latest one.
     */
    override fun invalidate() = withState(viewModel) {
        rendered += it.count
        views.label.text = it.count.toString()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VectorViewModelTest {

    @Before
    fun setUp() {
        // Runs before each test, so fragmentViewModel finds Mavericks initialised.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun eachViewEventReachesTheCurrentCollectorOnceAndIsNotReplayed() = runBlocking {
        val viewModel = CounterViewModel(CounterState())
        // take(2) ends the collection after two events, so await returns instead of waiting
        // forever.
        val first = async { viewModel.viewEvents.stream().take(2).toList() }
        // yield lets the async block start collecting before handle posts anything; events posted
        // before that would not be replayed to it.
        yield()
        viewModel.handle(1)
        viewModel.handle(2)
        assertEquals(listOf("added 1", "added 2"), first.await())

        // A collector that starts later gets only what is posted after it started.
        val late = async { viewModel.viewEvents.stream().take(1).toList() }
        // Lets the late collector subscribe before 3 is posted; "added 1" and "added 2" must not
        // show up in it.
        yield()
        viewModel.handle(3)
        assertEquals(listOf("added 3"), late.await())
    }

    @Test
    fun fragmentRendersEachStateChangeAndGetsEventsOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Vector)
        val fragment = CounterFragment()
        // commitNow attaches the fragment synchronously, and idling the looper then runs the first
        // render, with count 0.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fragment.rendered.last())

        fragment.viewModel.handle(5)
        // The state store applies the change off the main thread; the view renders it on the main
        // looper.
        waitFor { fragment.rendered.last() == 5 }

        assertEquals(5, fragment.rendered.last())
        assertEquals("5", fragment.views.label.text.toString())
        // A single "added 5" shows that the event reached the fragment's observer exactly once.
        assertEquals(listOf("added 5"), fragment.events)
    }
}
