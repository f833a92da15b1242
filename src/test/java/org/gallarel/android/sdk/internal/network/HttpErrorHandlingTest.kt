package org.gallarel.android.sdk.internal.network

import org.gallarel.android.sdk.api.failure.Failure
import org.gallarel.android.sdk.api.failure.getRetryDelay
import org.gallarel.android.sdk.api.failure.isLimitExceededError
import org.gallarel.android.sdk.api.failure.shouldBeRetried
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpErrorHandlingTest {
    @Test
    fun rateLimitTakesItsDelayFromTheBodyOrTheHeader() {
        val fromHeader = toFailure("""{"errcode":"M_LIMIT_EXCEEDED","error":"Too many requests"}""", 429, "3", null)
        assertTrue(fromHeader.isLimitExceededError())
        assertEquals(3_000L, fromHeader.getRetryDelay(1_000L))
        // A delay in the body wins over the header.
        val fromBody = toFailure("""{"errcode":"M_LIMIT_EXCEEDED","error":"","retry_after_ms":500}""", 429, "3", null)
        assertEquals(500L, fromBody.getRetryDelay(1_000L))
    }

    @Test
    fun bodiesThatAreNoMatrixErrorStayAsTheyCame() {
        val failure = toFailure("<html>Bad gateway</html>", 502, null, null)
        assertEquals(Failure.OtherServerError("<html>Bad gateway</html>", 502), failure)
        assertTrue(failure.shouldBeRetried())
        assertFalse(toFailure("""{"errcode":"M_FORBIDDEN","error":"No"}""", 403, null, null).shouldBeRetried())
    }
}
