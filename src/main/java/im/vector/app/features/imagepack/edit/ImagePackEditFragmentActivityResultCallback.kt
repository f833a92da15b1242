/*
 * One callback serves three activity results, chosen by classId. 0 adds picked images to the pack
 * being edited, 1 writes the export zip to the chosen document, and any other value imports the
 * picked zip files into the pack list. Results other than RESULT_OK are ignored.
 */
package im.vector.app.features.imagepack.edit

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import im.vector.app.core.platform.VectorBaseFragment

internal class ImagePackEditFragmentActivityResultCallback(
        private val fragment: VectorBaseFragment<*>,
        private val classId: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        when (classId) {
            0 -> {
                // classId 0 and 1 require an ImagePackEditFragment, and any other fragment throws
                // ClassCastException.
                val editFragment = fragment as ImagePackEditFragment
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val uris = PickedUris.extractPickedUris(activityResult.data)
                    // An empty selection is dropped rather than passed on.
                    if (uris.isNotEmpty()) {
                        editFragment.onImagesPicked(uris)
                    }
                }
            }
            1 -> {
                val editFragment = fragment as ImagePackEditFragment
                val uri = activityResult.data?.data
                // Export needs both RESULT_OK and a document URI, and the same URI is given to the
                // delete step that runExport receives.
                if (activityResult.resultCode == Activity.RESULT_OK && uri != null) {
                    editFragment.runExport(ExportZipToDocument(editFragment, uri), DeleteExportDocument(editFragment, uri))
                }
            }
            else -> {
                // Any classId other than 0 or 1 casts to ImagePackListFragment.
                val listFragment = fragment as ImagePackListFragment
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val uris = PickedUris.extractPickedUris(activityResult.data)
                    if (uris.isNotEmpty()) {
                        listFragment.importZips(uris)
                    }
                }
            }
        }
    }
}
