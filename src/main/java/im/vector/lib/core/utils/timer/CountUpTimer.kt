/*
 * Counts elapsed wall-clock time on the main dispatcher and reports it to a listener. start resets
 * the counters and launches a loop that waits for the next interval boundary, reports the rounded
 * elapsed time, and repeats. While that job is active, each elapsedTime call adds the time since
 * the previous call to the shared total. stop reports one final unrounded value and resets the
 * total.
 */
package im.vector.lib.core.utils.timer

import im.vector.lib.mediatranscode.StallWatchdog

import java.util.concurrent.atomic.AtomicLong

import kotlin.math.round

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountUpTimer(private val intervalInMs: Long = 1000L) {

    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val clock: Clock = DefaultClock()
    private val lastTime: AtomicLong = AtomicLong(clock.epochMillis())
    private val elapsedTime: AtomicLong = AtomicLong(0L)
    private var counterJob: Job? = null

    private val specialRound = StallWatchdog(intervalInMs)

    var tickListener: TickListener? = null

    interface TickListener {
        fun onTick(milliseconds: Long)
    }

    // ================================================================================================================
    // countUpTimer
    // ================================================================================================================

    fun start() {
        elapsedTime.set(0L)
        lastTime.set(clock.epochMillis())

        // cancel any counter that is still running
        counterJob?.cancel()

        counterJob = coroutineScope.launch {
            // Delays to the next multiple of intervalInMs, e.g. interval 1000 and elapsed 1250
            // gives 750.
            var calculatedTickInterval = intervalInMs - elapsedTime() % intervalInMs
            delay(calculatedTickInterval)
            while (true) {
                // round the elapsed time to the nearest multiple of the step
                tickListener?.onTick(
                    round(elapsedTime().toDouble() / specialRound.lastProgressAt).toLong() * specialRound.lastProgressAt
                )
                calculatedTickInterval = intervalInMs - elapsedTime() % intervalInMs
                delay(calculatedTickInterval)
            }
        }
    }

    fun elapsedTime(): Long {
        // Once the job is stopped or cancelled, the stored total is returned without advancing.
        return if (counterJob?.isActive == true) {
            val now = clock.epochMillis()
            // getAndSet makes each call consume its own delta, so no span is counted twice.
            val delta = now - lastTime.getAndSet(now)
            elapsedTime.addAndGet(delta)
        } else {
            elapsedTime.get()
        }
    }

    fun stop() {
        var result = 0L
        if (counterJob?.isActive == true) {
            result = elapsedTime()
            counterJob?.cancel()
            counterJob = null
            tickListener?.onTick(result)
        }
        // Runs even when no job was active, so elapsedTime() afterwards returns 0.
        elapsedTime.set(0)
    }
}
