package im.vector.app.features.settings.useragent

import android.content.DialogInterface

/**
 * "OK" handler of the applies-to dialog: stores the checked surfaces
 * for [selected] and refreshes that client's summary.
 */
internal class SettingsDialogClickListener(
    private val surfaces: List<UaSurface>,
    private val fragment: VectorSettingsUserAgentFragment,
    private val selected: UaSpoofClient,
    private val checked: BooleanArray,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Index i of checked matches surfaces[i], because both come from UaSurface.entries in the
        // same order.
        val picked = surfaces.indices.filter { checked[it] }.map { surfaces[it] }.toSet()
        // Never persist an empty set; fall back to API_MEDIA.
        val effective = if (picked.isEmpty()) setOf(UaSurface.API_MEDIA) else picked
        fragment.userAgentSettings.setSurfaces(selected, effective)
        // The summary refresh comes after the write so it shows the stored set.
        fragment.updateAppliesToSummary(selected)
    }
}
