/*
 * Hosts the font scale fragment in the simple container layout. The fragment is added only on a
 * fresh start.
 */
package im.vector.app.features.settings.font

import android.os.Bundle
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/** Hosts the font scale setting. */
class FontScaleSettingActivity : Hilt_VpnWarningActivity(10) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace((views as ActivitySimpleBinding).simpleFragmentContainer.id, FontScaleSettingFragment::class.java, null)
                    .commit()
        }
    }
}
