package im.vector.app.features.settings.vpn

import im.vector.app.core.session.AccountInfoCache
import im.vector.app.core.vpn.VpnGate
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R

/**
 * The signed-in accounts that may reach their servers without the VPN; one row per account.
 */
class VectorSettingsVpnExclusionsFragment : Hilt_VectorSettingsVpnExclusionsFragment() {

    lateinit var vectorPreferences: VectorPreferences
    lateinit var accountInfoCache: AccountInfoCache
    lateinit var vpnGate: VpnGate
    lateinit var avatarRenderer: AvatarRenderer

    override val titleRes = R.string.settings_vpn_exclusions

    /**
     * One switch for the signed-in account: on, its session may reach its server without the VPN.
     */
    override fun bindPref() {
        val screen = preferenceManager.createPreferenceScreen(requireContext())
        val sessionId = session.sessionId
        screen.addPreference(VpnExclusionAccountPreference(requireContext()).apply {
            key = sessionId
            title = session.myUserId
            isPersistent = false
            isChecked = sessionId in vectorPreferences.vpnExcludedSessionIds
            setOnPreferenceChangeListener { _, newValue ->
                val excluded = vectorPreferences.vpnExcludedSessionIds.toMutableSet()
                if (newValue == true) excluded.add(sessionId) else excluded.remove(sessionId)
                vectorPreferences.vpnExcludedSessionIds = excluded
                vpnGate.recompute()
                true
            }
        })
        preferenceScreen = screen
    }
}
