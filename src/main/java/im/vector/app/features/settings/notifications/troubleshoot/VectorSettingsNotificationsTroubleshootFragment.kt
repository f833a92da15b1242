/*
 * Runs the notification checks through a test manager made by the factory: once when the view is
 * created, and again from the run button. The manager calls onChanged as tests progress. Each call
 * renders the summary line again and rebuilds the list, one row per test with its status,
 * description and quick fix title. A row whose test has a quick fix runs that fix on tap and then
 * renders again. The run button is disabled while a diagnostic runs.
 */
package im.vector.app.features.settings.notifications.troubleshoot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import im.vector.app.databinding.FragmentSettingsNotificationsTroubleshootBinding
import im.vector.app.features.notifications.NotificationActionIds
import im.vector.app.features.settings.SettingsTextItem
import im.vector.app.features.settings.troubleshoot.NotificationTroubleshootTestManager
import im.vector.app.features.settings.troubleshoot.TroubleshootTest
import im.vector.app.push.fcm.FdroidNotificationTroubleshootTestManagerFactory
import im.voyage.app.R
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the notification checks one by one and shows each one's outcome; a failed check with a fix
 * runs its fix on tap.
 */
class VectorSettingsNotificationsTroubleshootFragment :
        Hilt_VectorSettingsNotificationsTroubleshootFragment<FragmentSettingsNotificationsTroubleshootBinding>() {

    lateinit var testManagerFactory: FdroidNotificationTroubleshootTestManagerFactory
    lateinit var actionIds: NotificationActionIds

    /**
     * Replaced by each new diagnostic; it is null until the first one starts, so render does
     * nothing before then.
     */
    private var testManager: NotificationTroubleshootTestManager? = null

    private val controller = object : EpoxyController() {
        override fun buildModels() {
            // Row ids come from the index, e.g. test0 and test1, so each position keeps its id
            // across rebuilds.
            testManager?.tests?.forEachIndexed { index, test ->
                val status = getString(
                        when (test.status) {
                            TroubleshootTest.TestStatus.NOT_STARTED -> R.string.settings_troubleshoot_status_not_started
                            TroubleshootTest.TestStatus.RUNNING -> R.string.settings_troubleshoot_status_running
                            TroubleshootTest.TestStatus.WAITING_FOR_USER -> R.string.settings_troubleshoot_status_waiting
                            TroubleshootTest.TestStatus.FAILED -> R.string.settings_troubleshoot_status_failed
                            TroubleshootTest.TestStatus.SUCCESS -> R.string.settings_troubleshoot_status_success
                        }
                )
                val fix = test.quickFix
                // Null parts are dropped: a test with no description and no quick fix gives just
                // its status line.
                val description = listOfNotNull(status, test.description, fix?.let { getString(it.title) }).joinToString("\n")
                // Only tests with a quick fix get a click action; the others pass null.
                SettingsTextItem(getString(test.titleResId), description, fix?.let { { runFix(it) } })
                        .id("test$index")
                        .addTo(this)
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentSettingsNotificationsTroubleshootBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.settings_notification_troubleshoot)
        views.troubleshootTestRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.troubleshootTestRecyclerView.adapter = controller.adapter
        views.troubleshootRunButton.setOnClickListener { runDiagnostic() }
        runDiagnostic()
    }

    override fun onDestroyView() {
        views.troubleshootTestRecyclerView.adapter = null
        // Stops the manager's callback from rendering into views that no longer exist.
        testManager?.onChanged = null
        super.onDestroyView()
    }

    private fun runDiagnostic() {
        // A second run while one is in progress is ignored.
        if (testManager?.isRunning == true) return
        val manager = testManagerFactory.create()
        testManager = manager
        // Set before the run starts, so each step of the run renders.
        manager.onChanged = { render() }
        views.troubleshootRunButton.isEnabled = false
        // Tied to the view's lifecycle, so destroying the view cancels the run and the lines after
        // it are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            manager.runDiagnostic()
            // Reached only once runDiagnostic returns.
            views.troubleshootRunButton.isEnabled = true
            render()
        }
    }

    private fun runFix(fix: TroubleshootTest.QuickFix) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Cancellation is rethrown so the coroutine stops with the view. Any other failure
            // shows an error dialog, and rendering then goes on.
            runCatching { fix.action() }.onFailure { if (it is CancellationException) throw it else displayErrorDialog(it) }
            render()
        }
    }

    private fun render() {
        val manager = testManager ?: return
        views.toubleshootSummDescription.text = when {
            manager.isRunning -> getString(R.string.settings_troubleshoot_diagnostic_running_status)
            // With no failures the success text is shown; e.g. failureCount 2 instead picks the
            // plural form for 2 and formats 2 into it.
            manager.failureCount == 0 -> getString(R.string.settings_troubleshoot_diagnostic_success_status)
            else -> resources.getQuantityString(R.plurals.settings_troubleshoot_diagnostic_failure_status_no_quickfix, manager.failureCount, manager.failureCount)
        }
        controller.requestModelBuild()
    }
}
