package org.gallarel.android.sdk.internal.session.room.typing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.room.typing.TypingService
import timber.log.Timber

/**
 * Sends a typing notice at most once per [MIN_DELAY_BETWEEN_TWO_USER_TYPING_REQUESTS_MILLIS] while
 * the user keeps typing, and a stop after [MIN_DELAY_TO_SEND_STOP_TYPING_REQUEST_WHEN_NO_USER_ACTIVITY_MILLIS]
 * without a keystroke.
 */
internal class DefaultTypingService @JvmOverloads constructor(
        private val roomId: String,
        private val sendTypingTask: SendTypingTask,
        private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
) : TypingService {
    private var currentTask: Job? = null
    private var currentAutoStopTask: Job? = null

    /** When the last typing notice went out, 0 when none is running. */
    private var userIsTyping = 0L

    @Synchronized
    override fun userIsTyping() {
        scheduleAutoStop()
        val now = System.currentTimeMillis()
        if (userIsTyping != 0L && now < userIsTyping + MIN_DELAY_BETWEEN_TWO_USER_TYPING_REQUESTS_MILLIS) {
            return
        }
        userIsTyping = now
        send(true)
    }

    @Synchronized
    override fun userStopsTyping() {
        if (userIsTyping == 0L) return
        userIsTyping = 0L
        currentAutoStopTask?.cancel()
        send(false)
    }

    private fun scheduleAutoStop() {
        currentAutoStopTask?.cancel()
        currentAutoStopTask = scope.launch {
            delay(MIN_DELAY_TO_SEND_STOP_TYPING_REQUEST_WHEN_NO_USER_ACTIVITY_MILLIS)
            synchronized(this@DefaultTypingService) {
                if (isActive) userStopsTyping()
            }
        }
    }

    private fun send(isTyping: Boolean) {
        // A stop replaces a start still on its way, so the server ends with the last state.
        currentTask?.cancel()
        currentTask = scope.launch {
            try {
                sendTypingTask.execute(SendTypingTask.Params(roomId, isTyping))
            } catch (failure: Throwable) {
                Timber.w(failure, "Unable to send typing notification")
            }
        }
    }

    companion object {
        const val MIN_DELAY_BETWEEN_TWO_USER_TYPING_REQUESTS_MILLIS = 10_000L
        const val MIN_DELAY_TO_SEND_STOP_TYPING_REQUEST_WHEN_NO_USER_ACTIVITY_MILLIS = 10_000L
    }
}
