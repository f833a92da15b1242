package im.vector.app.core.dialogs

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.resources.ColorProvider
import im.voyage.app.R

/**
 * Lets the user pick a picture from the gallery for an avatar or a banner, or remove the current
 * one. Build it while [fragment] is not yet created (its picker is registered here).
 */
class GalleryOrCameraDialogHelper(
        private val fragment: Fragment,
        private val colorProvider: ColorProvider,
        private val aspect: Aspect = Aspect.SQUARE,
        private val listener: Listener? = null,
) {

    /** The shape the picked picture is meant for. */
    enum class Aspect { SQUARE, WIDE }

    interface Listener {
        fun onImageReady(uri: Uri?)
        fun onImageDeleted() = Unit
        fun onImageReset() = Unit
    }

    private val pickImage = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) listener?.onImageReady(uri)
    }

    /**
     * Shows the choices; "remove" is offered only when [hasImage].
     */
    fun show(hasImage: Boolean = false) {
        val choices = listOfNotNull(
                fragment.getString(R.string.settings_image_from_gallery),
                fragment.getString(R.string.action_remove).takeIf { hasImage },
        )
        MaterialAlertDialogBuilder(fragment.requireContext())
                .setItems(choices.toTypedArray()) { _, which ->
                    when (which) {
                        0 -> pickImage.launch("image/*")
                        else -> listener?.onImageDeleted()
                    }
                }
                .show()
    }
}
