/*
 * Runs a batch download of user-agent data units behind a modal dialog, then reports the outcome.
 * Each unit gets its own async job in the given scope. Every job shares one permit pool, one
 * completion counter, one label set and the status view, all passed to the unit's download. Once
 * all jobs finish, or one throws, the dialog closes; only if the fragment is still attached is the
 * selected client reapplied and a summary shown.
 */
package im.vector.app.features.settings.useragent

import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.voyage.app.R
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

/**
 * Shows progress in [statusView] while the modal [dialog] is up, runs all
 * [units] concurrently in [scope] sharing a semaphore of 8 permits,
 * re-applies the selected client and shows a summary at the end.
 */
suspend fun VectorSettingsUserAgentFragment.runDownload(
        scope: CoroutineScope,
        units: List<VectorSettingsUserAgentFragment.DlUnit>,
        dialog: AlertDialog,
        statusView: TextView,
        spinner: ProgressBar,
        isUpdate: Boolean,
) {
    val total = units.size
    val done = AtomicInteger(0)
    val completedLabels = LinkedHashSet<String>()
    val networkSemaphore = Semaphore(8)

    // Progress line followed by one line per label collected so far.
    fun renderProgress(view: TextView, done: AtomicInteger, total: Int, labels: LinkedHashSet<String>) {
        view.text = buildString {
            append(getString(R.string.settings_ua_downloading, done.get(), total))
            labels.forEach { append('\n').append(it) }
        }
    }

    // Draws the zero-progress line before any job starts, so the status is not blank while the
    // first downloads run.
    renderProgress(statusView, done, total, completedLabels)

    val jobs = units.map { unit ->
        scope.async {
            unit.download(networkSemaphore, isUpdate, spinner, done, completedLabels, statusView, total)
        }
    }
    val results = try {
        // awaitAll rethrows the first job failure, so the summary below is skipped in that case.
        jobs.awaitAll()
    } finally {
        // Sits in finally so the modal also closes on failure or cancellation.
        dialog.dismiss()
    }

    // The fragment may have detached while suspended, and resource lookups below need it attached.
    if (!isAdded) return
    applyClient(userAgentSettings.selectedClient)
    val ctx = context ?: return
    val failures = results.filter { !it.ok }
    val updated = results.filter { it.changed }
    // On a first download the summary reads like "4 of 5" from the ok count and total. An update
    // with no changes and no failures reads as up to date. Otherwise it lists each changed label
    // with its top value.
    val body = buildString {
        if (!isUpdate) {
            append(resources.getQuantityString(
                    R.plurals.settings_ua_downloaded,
                    results.size,
                    results.count { it.ok },
                    results.size,
            ))
        } else if (updated.isEmpty() && failures.isEmpty()) {
            append(getString(R.string.settings_ua_up_to_date))
        } else if (updated.isNotEmpty()) {
            append(getString(R.string.settings_ua_updated_header)).append('\n')
            updated.forEach { append("• ${it.label}: ${it.top}\n") }
        }
        if (failures.isNotEmpty()) {
            // Failures are listed in every mode; the final trim drops this leading newline when
            // nothing precedes it.
            append('\n').append(getString(R.string.settings_ua_download_failed_header)).append('\n')
            failures.forEach { append("• ${it.label}\n") }
        }
    }.trim()

    MaterialAlertDialogBuilder(ctx)
            .setTitle(R.string.settings_ua_downloading_title)
            .setMessage(body)
            .setPositiveButton(android.R.string.ok, null)
            .show()
}
