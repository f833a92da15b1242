package im.vector.app.features.imagepack.edit

import im.vector.app.core.utils.saveMedia
import java.io.File

/**
 * Saves an exported pack `.zip` to the device's downloads through [saveMedia].
 */
internal suspend fun ImagePackEditFragment.saveExportedPack(file: File) {
    // Saved with the zip MIME type, the file name as display name, and the current clock time.
    saveMedia(
            requireContext(),
            file,
            file.name,
            "application/zip",
            notificationUtils,
            clock.epochMillis(),
    )
}
