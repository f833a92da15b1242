/*
 * Checks the cut-off of CheckIfSessionIsInactiveUseCase using a clock fixed at day 1000. Null and
 * zero timestamps count as active, 89 days ago is active, and 90 or 400 days ago is inactive.
 */
package im.vector.app.features.settings.devices

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.TimeUnit

class CheckIfSessionIsInactiveUseCaseTest {
    private val now = TimeUnit.DAYS.toMillis(1000)
    private val useCase = CheckIfSessionIsInactiveUseCase { now }

    @Test
    fun aSessionIsInactiveOnlyOnceItWasLastSeenNinetyDaysAgoOrMore() {
        assertFalse(useCase.execute(null))
        // Zero is treated like a missing time, not as 1000 days ago.
        assertFalse(useCase.execute(0))
        assertFalse(useCase.execute(now - TimeUnit.DAYS.toMillis(89)))
        assertTrue(useCase.execute(now - TimeUnit.DAYS.toMillis(90)))
        assertTrue(useCase.execute(now - TimeUnit.DAYS.toMillis(400)))
    }
}
