/*
 * Click handler for the pack editor: classId 0 opens the gallery or camera chooser, and any other
 * value removes the avatar, both its stored URL and its pending draft.
 */
package im.vector.app.features.imagepack.edit

import android.view.View

internal class ImagePackEditFragmentOnClickListener(
        private val fragment: ImagePackEditFragment,
        private val classId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> fragment.galleryOrCameraDialogHelper.show()
            else -> {
                fragment.editViewModel.packAvatarUrl = null
                fragment.editViewModel.packAvatarDraft = null
                fragment.renderAvatar()
                // Invalidating makes the options menu be created again against the cleared avatar.
                fragment.requireActivity().invalidateOptionsMenu()
            }
        }
    }
}
