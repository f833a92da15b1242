package org.gallarel.android.sdk.internal.session.room.relation

import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.getRetryDelay
import org.gallarel.android.sdk.api.failure.isLimitExceededError
import org.gallarel.android.sdk.api.failure.shouldBeRetried
import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.toFailure
import org.gallarel.android.sdk.internal.network.ssl.CertUtil
import org.gallarel.android.sdk.internal.session.filter.RoomEventFilter
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.timeline.EventContextResponse
import org.gallarel.android.sdk.internal.session.room.timeline.PaginationDirection
import org.gallarel.android.sdk.internal.session.room.timeline.PaginationResponse
import retrofit2.HttpException
import timber.log.Timber

/**
 * Fetches one page of a room's events sent by [FetchUserEventsTask.Params.senderId] and collects
 * the ids to redact, the targets of fetched redactions and the user's already-redacted event ids.
 */
internal class DefaultFetchUserEventsTask @Inject constructor(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler,
        private val stores: SessionStores,
) : FetchUserEventsTask {

    override suspend fun execute(params: FetchUserEventsTask.Params): FetchUserEventsTask.Result {
        // Anchored mode pages forward from an explicit token.
        val anchored = params.anchorToken != null

        val startToken = stores.chunk.lastForward(params.roomId)?.prev_token
        // Without any token to start from, fetch a live anchor first.
        val liveAnchor: EventContextResponse? = if (params.from == null && !anchored && startToken == null) {
            withRetry { roomAPI.getContext(params.roomId, params.senderId) }
        } else {
            null
        }
        // Start token order: explicit from, then the anchor token in anchored mode, then the
        // stored chunk's prev_token, then the live anchor's start.
        val from = params.from
                ?: (if (anchored) params.anchorToken else startToken ?: liveAnchor?.start)
        val anchorEvents: List<Event> = liveAnchor?.let { listOf(it.event) }.orEmpty()
        if (from == null && anchorEvents.isEmpty()) {
            // A null end token tells the caller there is no further page.
            return FetchUserEventsTask.Result(emptyList(), emptyList(), null, emptyList())
        }

        // Without an anchor, paging starts from the newest known point and walks back in time.
        val direction = if (anchored) PaginationDirection.FORWARDS else PaginationDirection.BACKWARDS

        val senderIds = listOf(params.senderId)
        val filterJson = RoomEventFilter(senders = senderIds).toJSONString()

        // Without a token there is nothing to page; only the live anchor is used.
        val response: PaginationResponse? = if (from != null) {
            withRetry { roomAPI.getUserEvents(params.roomId, from, direction.value, filterJson) }
        } else {
            null
        }

        val consumed: List<Event> = anchorEvents + response?.chunk.orEmpty()
        // The live anchor event is not fetched through the sender filter, so every event is
        // checked against senderId here.
        val userEvents = consumed.filter { it.senderId == params.senderId }

        // The user's live, non-empty events inside the requested range.
        val redactEventIds = userEvents
                .filter { it.type != EventType.REDACTION && !it.isRedacted() && !it.content.isNullOrEmpty() }
                .filter { params.range.contains(it.originServerTs) }
                .filter { !(params.range.messagesOnly && it.stateKey != null) }
                .mapNotNull { it.eventId }
        // Targets of every fetched redaction, whoever sent it.
        val redactionTargetIds = consumed
                .filter { it.type == EventType.REDACTION }
                .mapNotNull { it.redacts ?: it.content?.get("redacts") as? String }
        val redactedEventIds = userEvents
                .filter { it.type != EventType.REDACTION && it.isRedacted() }
                .mapNotNull { it.eventId }

        val floorTs = params.floorTs
        // Backward paging reached the floor timestamp.
        val reachedFloor = !anchored && floorTs != null && consumed.any {
            val ts = it.originServerTs
            ts != null && ts <= floorTs
        }
        val toTs = params.range.toTs
        // Forward paging went past the end of the range.
        val pastTop = anchored && toTs != null && consumed.any {
            val ts = it.originServerTs
            ts != null && ts > toTs
        }

        // No further page once a bound was crossed or the server returned the same token.
        val end = if (reachedFloor || pastTop) null else response?.end?.takeIf { it != from }

        return FetchUserEventsTask.Result(redactEventIds, redactionTargetIds, end, redactedEventIds)
    }

    /** Bounded backoff for the rate-limit/transient retry loops. */
    private data class Backoff(val maxTries: Int, val minDelayMs: Long, val maxDelayMs: Long, val giveUpDelayMs: Long)

    /**
     * Four tries, backoff from 1 s doubling up to 32 s; rate-limit waits over 32 s abort.
     */
    private val backoff = Backoff(4, 1_000L, 32_000L, 32_000L)

    /**
     * Runs the request, retrying rate-limited and transient failures with a capped exponential backoff.
     */
    private suspend fun <T> withRetry(block: suspend () -> T): T {
        var tries = 0
        var delayMs = backoff.minDelayMs
        while (true) {
            try {
                return block()
            } catch (t: Throwable) {
                val error = t.toError()
                logFailure(t)
                // Certificate errors are rethrown before any retry is counted, so they never wait
                // or retry.
                CertUtil.getCertificateException(error)?.let { throw it }
                tries++
                when {
                    // Rate-limit exceeded: wait for the server-provided delay.
                    error.isLimitExceededError() && tries < backoff.maxTries -> {
                        val wait = error.getRetryDelay(backoff.minDelayMs)
                        // A server-requested wait above giveUpDelayMs (32 s) fails at once instead
                        // of blocking the task.
                        if (wait > backoff.giveUpDelayMs) {
                            throw error
                        }
                        delay(wait)
                    }
                    // Transient server/IO: retry with capped exponential backoff.
                    error.shouldBeRetried() && tries < backoff.maxTries -> {
                        delay(delayMs)
                        // tries is counted before the check, so with maxTries 4 there are at most
                        // three retries, waiting 1 s, 2 s, then 4 s; the 32 s cap is never
                        // reached.
                        delayMs = (delayMs * 2).coerceAtMost(backoff.maxDelayMs)
                    }
                    else -> throw error.wrapUnknown()
                }
            }
        }
    }

    /**
     * Logs the failed request's method and URL without its query string, when known.
     */
    private fun logFailure(throwable: Throwable) {
        // Only an HttpException carries its request, so other failures are logged without method
        // or path.
        val raw = (throwable as? HttpException)?.response()?.raw()?.request
        if (raw == null) {
            Timber.e("Exception when executing request")
        } else {
            val path = raw.url.toString().substringBefore("?")
            Timber.e("Exception when executing request ${raw.method} $path")
        }
    }

    /**
     * HTTP errors become Failure values here so the rate-limit and retry checks below can read
     * them.
     */
    private fun Throwable.toError() = when (this) {
        is KotlinNullPointerException -> IllegalStateException("The request returned a null body")
        is HttpException -> toFailure(globalErrorReceiver)
        else -> this
    }

    /**
     * Cancellation passes through unchanged so a cancelled coroutine is not reported as
     * Failure.Unknown.
     */
    private fun Throwable.wrapUnknown() = when (this) {
        is IOException -> Failure.NetworkConnection(this)
        is Failure.ServerError, is Failure.OtherServerError, is CancellationException -> this
        else -> Failure.Unknown(this)
    }
}
