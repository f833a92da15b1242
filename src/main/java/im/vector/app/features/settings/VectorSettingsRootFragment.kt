package im.vector.app.features.settings

import androidx.preference.Preference
import im.vector.app.core.platform.VectorBaseActivity
import im.vector.app.core.ui.colorpicker.AvatarShapePickerDialogFragment
import im.voyage.app.R

/**
 * The settings' first screen: an entry for each settings screen, which opens over it, and the
 * avatar shape picker and the account's image packs.
 */
class VectorSettingsRootFragment : VectorSettingsBaseFragment() {

    override val preferenceXmlRes = R.xml.vector_settings_root

    override val titleRes = R.string.settings

    override fun bindPref() {
        findPreference<Preference>(AVATAR_SHAPE_PREFERENCE_KEY)!!.setOnPreferenceClickListener {
            AvatarShapePickerDialogFragment().show(childFragmentManager, AVATAR_SHAPE_PREFERENCE_KEY)
            true
        }
        findPreference<Preference>(IMAGE_PACKS_PREFERENCE_KEY)!!.setOnPreferenceClickListener {
            (requireActivity() as VectorBaseActivity<*>).navigator.openImagePacks(requireContext(), null)
            true
        }
    }

    private companion object {
        const val AVATAR_SHAPE_PREFERENCE_KEY = "SETTINGS_AVATAR_SHAPE_PREFERENCE_KEY"
        const val IMAGE_PACKS_PREFERENCE_KEY = "SETTINGS_IMAGE_PACKS_PREFERENCE_KEY"
    }
}
