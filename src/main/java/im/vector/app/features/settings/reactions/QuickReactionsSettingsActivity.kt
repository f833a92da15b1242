/*
 * An activity whose content is the simple activity layout, inflated through its binding from the
 * activity's layout inflater.
 */
package im.vector.app.features.settings.reactions

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/** Hosts the quick reactions setting. */
class QuickReactionsSettingsActivity : Hilt_VpnWarningActivity(11) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
