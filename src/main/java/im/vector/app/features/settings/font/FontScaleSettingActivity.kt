package im.vector.app.features.settings.font

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/** Hosts the font scale setting. */
class FontScaleSettingActivity : Hilt_VpnWarningActivity(10) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
