package im.vector.app.features.settings.account.deactivation

import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import im.vector.app.features.auth.PendingAuthHandler
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.stubs.StandInServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account's deactivation, built as the settings graph builds it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DeactivateAccountViewModelTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    private val events = mutableListOf<DeactivateAccountViewEvents>()
    private val collectorScope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        collectorScope.cancel()
        server.stop()
    }

    private fun awaitEvent(): DeactivateAccountViewEvents = await { events.removeFirstOrNull() }

    @Test
    fun theServerAsksForThePasswordAndTheAccountIsDeactivatedWithIt() {
        val signedIn = SignedInGraph(server)
        val viewModel = DeactivateAccountViewModel(DeactivateAccountViewState(), signedIn.session, PendingAuthHandler(signedIn.matrix, signedIn.holder))
        viewModel.viewEvents.stream().onEach { events += it }.launchIn(collectorScope)

        viewModel.handle(`DeactivateAccountAction$DeactivateAccount`(false))
        assertEquals(DeactivateAccountViewEvents.RequestReAuth, awaitEvent())
        viewModel.handle(`DeactivateAccountAction$PasswordAuthDone`("secret"))
        assertEquals(DeactivateAccountViewEvents.Done, awaitEvent())
        // The state is set on the view model's own dispatcher, so it may settle after the event.
        repeat(100) { if (withState(viewModel) { it.deactivation } !is Success) Thread.sleep(10) }
        assertEquals(Success(Unit), withState(viewModel) { it.deactivation })
        assertTrue(runCatching { signedIn.signIn() }.isFailure)
    }
}
