package im.vector.app.features.settings.troubleshoot

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the checks in their order, one after the other; [onChanged] hears of each step.
 */
class NotificationTroubleshootTestManager(val tests: List<TroubleshootTest>) {

    var onChanged: (() -> Unit)? = null

    var isRunning: Boolean = false
        private set

    /** How many checks failed in the last run. */
    val failureCount: Int get() = tests.count { it.status == TroubleshootTest.TestStatus.FAILED }

    suspend fun runDiagnostic() {
        isRunning = true
        tests.forEach {
            it.description = null
            it.quickFix = null
            it.statusListener = { onChanged?.invoke() }
            it.status = TroubleshootTest.TestStatus.NOT_STARTED
        }
        for (test in tests) {
            test.status = TroubleshootTest.TestStatus.RUNNING
            try {
                test.perform()
            } catch (cancelled: CancellationException) {
                isRunning = false
                throw cancelled
            } catch (failure: Exception) {
                test.description = failure.localizedMessage ?: failure.toString()
                test.status = TroubleshootTest.TestStatus.FAILED
            }
        }
        isRunning = false
        onChanged?.invoke()
    }
}
