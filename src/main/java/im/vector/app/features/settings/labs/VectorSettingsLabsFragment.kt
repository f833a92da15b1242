/*
 * Labs settings screen. Its title and its switches come from the string and XML resources below.
 * It keeps the preferences helper, the lightweight settings storage and two dependency holders as
 * fields that are set from outside.
 */
package im.vector.app.features.settings.labs

import im.vector.app.core.di.FiveDependencyHolder
import im.vector.app.core.utils.StatelessDependency
import im.vector.app.features.settings.VectorPreferences
import im.voyage.app.R
import org.gallarel.android.sdk.api.settings.LightweightSettingsStorage

/**
 * Labs: features still being tried, each a switch kept in the preferences.
 */
class VectorSettingsLabsFragment : Hilt_VectorSettingsLabsFragment() {

    lateinit var vectorPreferences: VectorPreferences
    lateinit var lightweightSettingsStorage: LightweightSettingsStorage
    lateinit var threadsManager: FiveDependencyHolder
    lateinit var vectorFeatures: StatelessDependency

    override val titleRes = R.string.room_settings_labs_pref_title
    /**
     * The switches and their keys are defined in this XML.
     */
    override val preferenceXmlRes = R.xml.vector_settings_labs
}
