/*
 * Runs SearchViewModel against a fake SearchService that serves two pages and records every
 * nextBatch token it is asked for. The Session is a java.lang.reflect.Proxy that answers every
 * method with that service. The test searches, loads more with one forced failure, then retries.
 * It checks the merged order, the tokens asked for and the end-of-results flag.
 */
package im.vector.app.features.home.room.detail.search

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import im.vector.app.features.settings.await
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.search.EventAndSender
import org.gallarel.android.sdk.api.session.search.SearchResult
import org.gallarel.android.sdk.api.session.search.SearchService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** A room search: a term, its older pages, and a failed page asked again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchViewModelTest {
    /**
     * Tokens in call order; null stands for the first page.
     */
    private val asked = mutableListOf<String?>()
    /**
     * One-shot: it is cleared before the throw, so only the next call fails.
     */
    private var failNext = false

    private val service = object : SearchService {
        override suspend fun search(searchTerm: String, roomId: String, nextBatch: String?, limit: Int): SearchResult {
            asked += nextBatch
            if (failNext) { failNext = false; error("offline") }
            // With no token, the service returns events b and c and the token p2; any token gets a
            // and no further token.
            return if (nextBatch == null) page("b", "c", next = "p2") else page("a", next = null)
        }
    }

    private fun page(vararg ids: String, next: String?) =
            SearchResult(next, listOf("noodles"), ids.map { EventAndSender(Event("m.room.message", it), null) })

    /**
     * The view model is created lazily, so setUp has initialised Mavericks before it is built.
     */
    private val viewModel by lazy {
        // Every call on the proxy returns service, whatever the method or arguments, so the view
        // model only works if the search service is all it asks of the session.
        val session = Proxy.newProxyInstance(Session::class.java.classLoader, arrayOf(Session::class.java)) { _, _, _ -> service } as Session
        SearchViewModel(SearchViewState("!room"), session)
    }

    @Before
    fun setUp() {
        // Mavericks must be initialised before any view model is created.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun olderPagesGoFirstAndAFailedPageIsAskedAgain() {
        viewModel.handle(SearchAction.SearchWith("noodles"))
        assertTrue(viewModel.await { it.asyncSearchRequest is Success }.hasMoreResult)
        failNext = true
        viewModel.handle(SearchAction.LoadMore.INSTANCE)
        viewModel.await { it.asyncSearchRequest is Fail }
        viewModel.handle(SearchAction.Retry.INSTANCE)
        val state = viewModel.await { it.asyncSearchRequest is Success }
        // The older page's event a is placed before b and c.
        assertEquals(listOf("a", "b", "c"), state.searchResult.map { it.event.eventId })
        // The failed load and its retry both asked for p2.
        assertEquals(listOf(null, "p2", "p2"), asked)
        // The second page carried no next token, so no more results are reported.
        assertEquals(false, state.hasMoreResult)
    }
}
