/*
 * Cancels the fragment's saveJob when invoked, and does nothing if no job is set.
 */
package im.vector.app.features.imagepack.edit

internal class UploadLocalImagesCancelAction(private val fragment: ImagePackEditFragment) : () -> Unit {
    override fun invoke() {
        fragment.saveJob?.cancel()
    }
}
