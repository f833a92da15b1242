/*
 * Builds a detail decoder for the source image from the given bitmap; any failure, including an
 * unset sourceUri, yields null instead of an exception.
 */
package im.vector.app.features.attachments.editor.image

import android.graphics.Bitmap

internal suspend fun ImageEditorActivity.loadBitmapDecoder(bitmap: Bitmap): ImageDetailDecoder? {
    return try {
        ImageDetailDecoderFactory.create(
            this,
            this.sourceUri ?: throw UninitializedPropertyAccessException("sourceUri"),
            bitmap,
        )
    } catch (e: Throwable) {
        null
    }
}
