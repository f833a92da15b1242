package im.vector.app.features.settings.useragent

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/** Hosts the settings that apply before signing in: the user agent the app sends. */
class PreLoginSettingsActivity : Hilt_VpnWarningActivity(12) {

    lateinit var userAgentSettings: UserAgentSettings

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
