package im.vector.app.features.settings

import android.os.Bundle
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import im.vector.app.databinding.ActivityVectorSettingsBinding
import im.vector.app.features.navigation.DefaultNavigator
import im.vector.app.features.vpn.Hilt_VpnWarningActivity
import im.voyage.app.R

/**
 * Hosts the settings screens: the list of screens first (the general screen when the navigator
 * asks for the profile), then each screen pushed on the back stack.
 */
class VectorSettingsActivity : Hilt_VpnWarningActivity(24), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    override fun getBinding() = ActivityVectorSettingsBinding.inflate(layoutInflater)

    private val settingsViews get() = views as ActivityVectorSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(settingsViews.settingsToolbar)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(settingsViews.vectorSettingsPage.id, initialScreen(intent.getIntExtra(DefaultNavigator.EXTRA_SETTINGS_TARGET, 0)), null)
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

    /** The preference's `fragment` is pushed with its extras. */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        @Suppress("UNCHECKED_CAST")
        val fragmentClass = classLoader.loadClass(pref.fragment ?: return false) as Class<out Fragment>
        pushFragment(fragmentClass, pref.extras, R.anim.right_in, R.anim.fade_out)
        return true
    }

    private fun initialScreen(target: Int): Class<out Fragment> = when (target) {
        TARGET_GENERAL -> VectorSettingsGeneralFragment::class.java
        else -> VectorSettingsRootFragment::class.java
    }

    companion object {
        /** The target the drawer's avatar asks for: the profile on the general screen. */
        const val TARGET_GENERAL = 4
    }
}
