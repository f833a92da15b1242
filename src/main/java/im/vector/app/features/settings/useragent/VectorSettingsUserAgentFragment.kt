package im.vector.app.features.settings.useragent

import dagger.hilt.android.AndroidEntryPoint
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.databinding.FragmentSettingsUserAgentBinding

/**
 * Each DlUnit pairs a fetch with a version reader and an on-disk check, and a DlResult records one
 * unit's outcome.
 */
@AndroidEntryPoint
class VectorSettingsUserAgentFragment :
        VectorBaseFragment<FragmentSettingsUserAgentBinding>() {

    /** Outcome of one download unit; [top] is its newest version, if known. */
    data class DlResult(
        val label: String,
        val top: String?,
        val ok: Boolean,
        val changed: Boolean,
    )

    /**
     * One downloadable data set: [fetch] refreshes it, [top] reads its
     * newest version and [cached] tells whether a copy is on disk.
     */
    class DlUnit(
        val label: String,
        val fetch: suspend () -> Boolean,
        val top: () -> String?,
        val cached: () -> Boolean,
    )
}
