/*
 * A home-screen sync indicator built in code from three stacked views: a horizontal progress bar,
 * a no-network message and a debug line. Callers pass the sync and request states to render, which
 * sets the visibility and text of each view.
 */
package im.vector.app.features.sync.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.sync.SyncRequestState
import org.gallarel.android.sdk.api.session.sync.SyncState

/** Shows the state of the sync on the home screen. */
class SyncStateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The maximum is 100, so progressPercent is used as is; 40 fills four tenths of the bar.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    private val noNetworkView = TextView(context).apply { setText(R.string.sync_state_no_network) }
    private val debugInfoView = TextView(context)

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progressBar)
            addView(noNetworkView)
            addView(debugInfoView)
        })
        // Starts in the idle state, with the progress bar, no-network text and debug line all
        // hidden.
        render(SyncState.Idle, SyncRequestState.IncrementalSyncIdle, 0, false)
    }

    /**
     * Shows the progress while an incremental sync is read, that the server can't be reached while
     * there is no network, and the raw states when [showDebugInfo].
     */
    fun render(
            syncState: SyncState,
            incrementalSyncRequestState: SyncRequestState.IncrementalSyncRequestState,
            progressPercent: Int,
            showDebugInfo: Boolean,
    ) {
        // Shown only while running and parsing; Running with IncrementalSyncIdle hides it.
        progressBar.isVisible = syncState is SyncState.Running && incrementalSyncRequestState is SyncRequestState.IncrementalSyncParsing
        progressBar.progress = progressPercent
        noNetworkView.isVisible = syncState is SyncState.NoNetwork
        debugInfoView.isVisible = showDebugInfo
        // Cleared when debug is off, so no stale text stays behind.
        debugInfoView.text = if (showDebugInfo) "$syncState\n$incrementalSyncRequestState $progressPercent%" else null
    }
}
