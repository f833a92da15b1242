/*
 * Hosts the user-agent settings screen in a single-container layout, putting
 * VectorSettingsUserAgentFragment into it once when the activity first starts.
 */
package im.vector.app.features.settings.useragent

import android.os.Bundle
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity
import im.voyage.app.R

/** Hosts the settings that apply before signing in: the user agent the app sends. */
class PreLoginSettingsActivity : Hilt_VpnWarningActivity(12) {

    lateinit var userAgentSettings: UserAgentSettings

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the fragment manager has already restored the fragment, and
        // replacing it again would discard that instance and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.simpleFragmentContainer, VectorSettingsUserAgentFragment())
                    .commit()
        }
    }
}
