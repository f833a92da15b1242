/*
 * Inflates the profile picture layout; Hilt fills the two injected fields through the generated
 * Hilt_ base class.
 */
package im.vector.app.features.onboarding.ftueauth

import android.view.LayoutInflater
import android.view.ViewGroup
import im.vector.app.databinding.FragmentFtueProfilePictureBinding
import im.vector.app.core.utils.Zxcvbn
import im.vector.app.features.home.AvatarRenderer
import javax.inject.Inject

/** Offers a profile picture after registration. */
class FtueAuthChooseProfilePictureFragment : Hilt_FtueAuthChooseProfilePictureFragment<FragmentFtueProfilePictureBinding>() {
    @Inject lateinit var galleryOrCameraDialogHelperFactory: Zxcvbn
    @Inject lateinit var avatarRenderer: AvatarRenderer

    /**
     * attachToParent is false because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFtueProfilePictureBinding.inflate(inflater, container, false)
}
