/*
 * Acts as a progress callback: each call counts one more finished upload in the shared done
 * counter and passes the new count and total to the dialog.
 */
package im.vector.app.features.imagepack.edit

import kotlin.jvm.internal.Ref

internal class UploadLocalImagesOnDone(
    private val done: Ref.IntRef,
    private val dialog: ImagePackProgressDialog,
    private val fragment: ImagePackEditFragment,
    private val total: Int,
) : () -> Unit {
    override fun invoke() {
        // The increment happens before the read, so with done at 0 and total 5 the first call
        // passes 1 and 5.
        val doneCount = ++done.element
        val text = fragment.getString(im.voyage.app.R.string.image_pack_uploading, doneCount, total)
        dialog.update(doneCount, total, text)
    }
}
