/*
 * Signs Alice in against a two-user room server, has Bob send three messages, and reads Alice's
 * mentions first through GetMentionsUseCase and then through MentionsViewModel. The use case is
 * polled until the sync has indexed both mentioning messages, and only then is the view model
 * built on it. Each action handled afterwards is checked by polling the state until its Success
 * list has the expected shape.
 */
package im.vector.app.features.mentions

import android.net.Uri
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.core.di.DependencyPair
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.await
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.room.mentions.MentionKind
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.TwoUsersInRoom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Alice's mentions inbox over what Bob wrote in their room: her name and @room, newest first, with
 * @room mentions turned off, and searched with the room search's filter words.
 */
@RunWith(RobolectricTestRunner::class)
class MentionsViewModelTest {

    @Test
    fun mentionsOfAliceAndTheRoomAreListedAndFiltered() {
        val app = RuntimeEnvironment.getApplication() as VectorApplication
        // Mavericks must be initialized before a view model is created or its state is read with
        // withState.
        Mavericks.initialize(app)
        val room = TwoUsersInRoom()
        try {
            val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
            val matrix = graph.providesMatrixProvider.get() as Matrix
            val session = runBlocking {
                // getLoginFlow is the call that receives the server's address, so it runs before
                // the wizard signs Alice in.
                matrix.authenticationService.getLoginFlow(HomeServerConnectionConfig(Uri.parse(room.baseUrl)))
                matrix.authenticationService.getLoginWizard().login("alice", "secret", "Phone", null)
            }
            session.open()
            session.syncService().startSync(true)
            // Each send posts a message as Bob through his own room API; the transaction ids
            // differ, so each call is a separate event.
            fun send(txId: String, content: Map<String, Any>) =
                    runBlocking { executeRequest(null) { room.bob.roomAPI.send(txId, room.roomId, EventType.MESSAGE, content) } }
            // t1 names Alice through m.mentions, t2 is an @room message and t3 mentions nobody, so
            // two mentions are expected.
            send("t1", mapOf("msgtype" to "m.text", "body" to "alice, the build is green", "m.mentions" to mapOf("user_ids" to listOf(room.alice.userId))))
            send("t2", mapOf("msgtype" to "m.text", "body" to "@room lunch at noon"))
            send("t3", mapOf("msgtype" to "m.text", "body" to "nothing for anyone"))
            val prefs = graph.vectorPreferencesProvider.get() as VectorPreferences
            val useCase = GetMentionsUseCase(session, DependencyPair(session, prefs), graph.displayableEventFormatter(),
                    `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`.`_$$Nest$mvectorDateFormatter`(graph))
            // The sync hands Bob's messages to the local index in the background.
            await({ runBlocking { useCase.execute(false, true, false, "") } }) { it.size == 2 }

            val viewModel = MentionsViewModel(MentionsViewState(), session, prefs, useCase)
            // Polls the view model until its mentions are a Success whose list passes check; the
            // !! follows from the predicate requiring a non-null list.
            fun rows(check: (List<MentionListItem>) -> Boolean) =
                    await({ withState(viewModel) { (it.mentions as? Success)?.invoke() } }) { it != null && check(it) }!!
            val all = rows { it.size == 2 }
            // Newest first: t2 was sent after t1, so the @room row leads.
            assertEquals(listOf("@room lunch at noon", "alice, the build is green"), all.map { it.body })
            assertEquals(listOf(MentionKind.ROOM, MentionKind.USER), all.map { it.kind })

            // With room mentions off, only the USER row from t1 is left.
            viewModel.handle(MentionsAction.SetIncludeRoomMentions(false))
            assertEquals(listOf(MentionKind.USER), rows { it.size == 1 }.map { it.kind })

            viewModel.handle(MentionsAction.SetIncludeRoomMentions(true))
            // Room mentions are back on, and the word lunch together with the from: filter on Bob
            // leaves only t2.
            viewModel.handle(MentionsAction.UpdateSearchQuery("lunch from:${room.bob.userId}"))
            assertEquals(listOf("@room lunch at noon"), rows { it.size == 1 && it[0].kind == MentionKind.ROOM }.map { it.body })
            session.syncService().stopSync()
        } finally {
            // The server is stopped in finally, so this runs even when an assertion fails; the
            // sync is stopped only on the passing path.
            room.server.stop()
        }
    }
}
