package im.vector.app.features.attachments.editor.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapRegionDecoder
import android.net.Uri
import android.os.Build

/**
 * Opens the image editor's detail decoder on the source at a uri. Only worth it when the source is
 * larger than the preview [bitmap] it was scaled down to; otherwise this returns null.
 */
object ImageDetailDecoderFactory {
    fun create(context: Context, uri: Uri, bitmap: Bitmap): ImageDetailDecoder? {
        val decoder = context.contentResolver.openInputStream(uri)?.use { input ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) BitmapRegionDecoder.newInstance(input) else @Suppress("DEPRECATION") BitmapRegionDecoder.newInstance(input, false)
        } ?: return null
        if (decoder.width <= bitmap.width && decoder.height <= bitmap.height) {
            decoder.recycle()
            return null
        }
        return ImageDetailDecoder(decoder)
    }
}
