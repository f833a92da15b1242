/*
 * Reports whether a rect fully contains the view's visibleRegion, counting only sample indices
 * from 1 up to sample inclusive.
 */
package im.vector.app.features.attachments.editor.image

import android.graphics.RectF

internal class ImageEditorViewCoveredCheck(
    private val sample: Int,
    private val view: ImageEditorView
) : (RectF, Int) -> Boolean {
    override fun invoke(
        rect: RectF,
        sampleIndex: Int
    ): Boolean = sampleIndex in 1..sample && rect.contains(view.visibleRegion)
}
