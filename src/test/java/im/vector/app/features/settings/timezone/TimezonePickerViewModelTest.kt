/*
 * Drives the time zone picker's view model through a series of filter actions and reads the shown
 * list back after each one. The view model is built directly on a session proxy whose every call
 * returns null. Mavericks must be initialized and given unconfined dispatchers before the view
 * model is built, so each handle call has already updated the state by the time withState reads
 * it.
 */
package im.vector.app.features.settings.timezone

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.session.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.TimeZone
import kotlin.coroutines.EmptyCoroutineContext

/** The time zone picker narrows its list to what is typed in the search field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimezonePickerViewModelTest {

    @Test
    fun theTypedTextNarrowsTheZonesIgnoringCaseAndUnderscores() {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        // State changes run at once on the calling thread.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(false, Dispatchers.Unconfined, Dispatchers.Unconfined, EmptyCoroutineContext)
        // No profile to read: the current zone stays unknown.
        val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, _, _ -> null } as Session
        val viewModel = TimezonePickerViewModel(TimezonePickerViewState(), session)
        // Reads the current state synchronously, so each assertion sees the result of the action
        // just handled.
        fun shown() = withState(viewModel) { it.shownTimezones }

        // With no filter typed, every available zone ID is shown, in sorted order.
        assertEquals(TimeZone.getAvailableIDs().sorted(), shown())

        // A leading space, and a space where the ID has an underscore, must still match
        // America/New_York alone, so the filter is trimmed and spaces match underscores.
        viewModel.handle(TimezonePickerAction.UpdateFilter(" new york"))
        assertEquals(listOf("America/New_York"), shown())
        // Upper case with the underscore kept gives the same single match.
        viewModel.handle(TimezonePickerAction.UpdateFilter("NEW_YORK"))
        assertEquals(listOf("America/New_York"), shown())

        // A prefix ending in the slash must match at least one zone, and only zones in the Europe
        // region.
        viewModel.handle(TimezonePickerAction.UpdateFilter("europe/"))
        assertTrue(shown().isNotEmpty() && shown().all { it.startsWith("Europe/") })

        // A filter that matches no ID leaves the list empty rather than falling back to the full
        // list.
        viewModel.handle(TimezonePickerAction.UpdateFilter("no such zone"))
        assertEquals(emptyList<String>(), shown())
    }
}
