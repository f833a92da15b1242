/*
 * Receives the result of the gallery-or-camera image picker for the profile banner and passes it
 * to the general settings fragment. A picked image is uploaded and a deletion removes the banner,
 * each after the loading view is shown, with the work launched in the fragment's lifecycle scope.
 */
package im.vector.app.features.settings

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import im.vector.app.core.dialogs.GalleryOrCameraDialogHelper
import kotlinx.coroutines.launch

class VectorSettingsGeneralFragmentBannerListener(private val generalFragment: VectorSettingsGeneralFragment) : GalleryOrCameraDialogHelper.Listener {
    override fun onImageReady(uri: Uri?) {
        // A null URI means no cropped image came back, so only a toast is shown.
        if (uri != null) {
            generalFragment.displayLoadingView()
            generalFragment.lifecycleScope.launch { generalFragment.uploadBanner(uri) }
        } else {
            Toast.makeText(generalFragment.requireContext(), "Cannot retrieve cropped value", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onImageDeleted() {
        generalFragment.displayLoadingView()
        generalFragment.lifecycleScope.launch { generalFragment.deleteBanner() }
    }

    override fun onImageReset() {
    }
}
