package im.vector.app.features.settings

import im.voyage.app.R

/**
 * The settings' first screen: one row for each settings screen, which the activity pushes.
 */
class VectorSettingsRootFragment : VectorSettingsBaseFragment() {

    override val titleRes = R.string.preference_root_title
    override val preferenceXmlRes = R.xml.vector_settings_root
}
