package im.vector.app.features.settings

import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import im.vector.app.databinding.ActivityVectorSettingsBinding
import im.vector.app.features.navigation.DefaultNavigator
import im.vector.app.features.vpn.Hilt_VpnWarningActivity

/**
 * Hosts the settings screens: the one the intent names first, then each screen pushed on the back stack.
 */
class VectorSettingsActivity : Hilt_VpnWarningActivity(24) {

    override fun getBinding() = ActivityVectorSettingsBinding.inflate(layoutInflater)

    private val settingsViews get() = views as ActivityVectorSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(settingsViews.settingsToolbar)
        if (savedInstanceState == null) {
            // The screen DefaultNavigator.openSettings asks for: the general one, else the first.
            val screen = when (intent.getIntExtra(DefaultNavigator.EXTRA_SETTINGS_TARGET, EXTRA_DIRECT_ACCESS_ROOT)) {
                EXTRA_DIRECT_ACCESS_GENERAL -> VectorSettingsGeneralFragment::class.java
                else -> VectorSettingsRootFragment::class.java
            }
            supportFragmentManager.beginTransaction()
                    .replace(settingsViews.vectorSettingsPage.id, screen, null)
                    .commit()
        }
    }

    /**
     * Shows [fragmentClass] with [args] over the current screen; back returns to it.
     */
    fun pushFragment(fragmentClass: Class<out Fragment>, args: Bundle?, @AnimRes enterAnim: Int = 0, @AnimRes exitAnim: Int = 0) {
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .replace(settingsViews.vectorSettingsPage.id, fragmentClass, args)
                .addToBackStack(null)
                .commit()
    }

    companion object {
        /** The settings screens [DefaultNavigator.EXTRA_SETTINGS_TARGET] names. */
        const val EXTRA_DIRECT_ACCESS_ROOT = 0
        const val EXTRA_DIRECT_ACCESS_GENERAL = 4
    }
}
