package im.vector.app.features.settings.useragent

import android.os.SystemClock
import android.widget.ProgressBar
import android.widget.TextView

import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

import timber.log.Timber

/**
 * Runs a single [unit] download inside the shared [gate],
 * tracking it in [inFlight] so [renderProgress] shows what is running.
 * When it finishes it is always removed from [inFlight], [done] is incremented and the progress bar/text are updated;
 * on update, the result tells whether the unit's top value changed after a successful fetch.
 */
internal suspend fun runDownloadUnit(
    gate: Semaphore,
    inFlight: LinkedHashSet<String>,
    unit: VectorSettingsUserAgentFragment.DlUnit,
    isUpdate: Boolean,
    bar: ProgressBar,
    done: AtomicInteger,
    text: TextView,
    fragment: VectorSettingsUserAgentFragment,
    total: Int,
): VectorSettingsUserAgentFragment.DlResult = gate.withPermit {
    // Added only once a permit is held, so the list shows running units, not queued ones.
    inFlight.add(unit.label)
    renderProgress(text, fragment, done, total, inFlight)
    try {
        // The old top is read only for updates, because only updates compare it.
        val oldTop = if (isUpdate) unit.top() else null
        val t0 = SystemClock.elapsedRealtime()
        val ok = try {
            unit.fetch()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            false
        }
        val took = SystemClock.elapsedRealtime() - t0
        Timber.i("UA download %s took %d ms (ok=%b)", unit.label, took, ok)
        val newTop = unit.top()
        // Changed is true only for a successful update whose top differs, including null becoming
        // a value.
        VectorSettingsUserAgentFragment.DlResult(unit.label, newTop, ok, isUpdate && ok && oldTop != newTop)
    } finally {
        // The finally block runs even if top() throws, so the label never lingers in the running
        // list.
        inFlight.remove(unit.label)
        // done counts every finished unit, failed or not, and is shared by units running
        // concurrently.
        bar.progress = done.incrementAndGet()
        renderProgress(text, fragment, done, total, inFlight)
    }
}
