/*
 * Runs three checks through the troubleshoot manager: one that succeeds, one that throws and one
 * that fails. Afterwards it checks that every check ran in list order, that the thrown error's
 * message became the failed check's description, and that the manager counts two failures and is
 * no longer running.
 */
package im.vector.app.features.settings.troubleshoot

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The checks run in order; one that throws fails without stopping the others. */
class NotificationTroubleshootTestManagerTest {

    /**
     * Records its name when run, then either throws when outcome is null or finishes with the
     * given outcome and its name as the description.
     */
    private class Check(private val outcome: Boolean?, private val log: MutableList<String>, private val name: String) : TroubleshootTest(0) {
        override suspend fun perform() {
            log += name
            if (outcome == null) error("no network")
            finish(outcome, name)
        }
    }

    @Test
    fun runsEveryCheckInOrderAndCountsFailures() = runBlocking {
        val log = mutableListOf<String>()
        val manager = NotificationTroubleshootTestManager(listOf(Check(true, log, "a"), Check(null, log, "b"), Check(false, log, "c")))
        manager.runDiagnostic()
        assertEquals(listOf("a", "b", "c"), log)
        assertEquals(
                listOf(TroubleshootTest.TestStatus.SUCCESS, TroubleshootTest.TestStatus.FAILED, TroubleshootTest.TestStatus.FAILED),
                manager.tests.map { it.status }
        )
        // For the check that threw, the exception message replaces the name as its description.
        assertEquals("no network", manager.tests[1].description)
        assertEquals(2, manager.failureCount)
        assertFalse(manager.isRunning)
    }
}
