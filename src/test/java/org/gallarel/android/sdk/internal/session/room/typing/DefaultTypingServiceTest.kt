/*
 * Records every typing notice the service sends. Five keystrokes should give one start, two stops
 * should give one stop, and typing again afterwards should send a new start.
 */
package org.gallarel.android.sdk.internal.session.room.typing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

/** Typing notices are throttled while the user types, and one stop follows. */
class DefaultTypingServiceTest {
    /**
     * Keeps each isTyping flag in call order, so the assertions compare the exact sequence that
     * was sent.
     */
    private class RecordingTask : SendTypingTask {
        val sent = mutableListOf<Boolean>()

        override suspend fun execute(params: SendTypingTask.Params) {
            sent += params.isTyping
        }
    }

    @Test
    fun keystrokesSendOneNoticeAndStoppingSendsOneStop() {
        val task = RecordingTask()
        // The Unconfined dispatcher starts launched work inside the caller, so notices sent
        // without delay are recorded before each assertion.
        val service = DefaultTypingService("!room:localhost", task, CoroutineScope(Dispatchers.Unconfined))
        repeat(5) { service.userIsTyping() }
        service.userStopsTyping()
        // A second stop has nothing to stop.
        service.userStopsTyping()
        assertEquals(listOf(true, false), task.sent)

        service.userIsTyping()
        assertEquals(listOf(true, false, true), task.sent)
    }
}
