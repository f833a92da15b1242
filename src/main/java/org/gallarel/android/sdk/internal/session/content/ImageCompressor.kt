package org.gallarel.android.sdk.internal.session.content

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import timber.log.Timber
import java.io.File

/**
 * Shrinks an image to fit a box, upright as its Exif orientation says, re-encoded as JPEG in a
 * scratch file. An image that already fits, or that cannot be read, is given back as it is.
 */
class ImageCompressor(
        private val temporaryFileCreator: AndroidTemporaryFileCreator,
        private val coroutineDispatchers: MatrixCoroutineDispatchers
) {
    suspend fun compress(
            imageFile: File,
            desiredWidth: Int,
            desiredHeight: Int,
            desiredQuality: Int = 80,
            /** Encode again even when the image fits, for a chosen quality. */
            reencode: Boolean = false,
    ): File = withContext(coroutineDispatchers.io) {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(imageFile, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@withContext imageFile
        if (!reencode && bounds.outWidth <= desiredWidth && bounds.outHeight <= desiredHeight) return@withContext imageFile
        try {
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, desiredWidth, desiredHeight) }
            val decoded = decode(imageFile, options) ?: return@withContext imageFile
            val scale = minOf(desiredWidth.toFloat() / decoded.width, desiredHeight.toFloat() / decoded.height, 1f)
            val matrix = Matrix().apply {
                postScale(scale, scale)
                postRotate(rotation(imageFile).toFloat())
            }
            val bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
            val output = temporaryFileCreator.create()
            try {
                output.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, desiredQuality, it) }
            } catch (failure: Exception) {
                output.delete()
                throw failure
            }
            output
        } catch (failure: Exception) {
            Timber.w(failure, "Cannot compress the image")
            imageFile
        }
    }

    /** The largest power of two that keeps the decoded image at least as big as the box. */
    private fun sampleSize(width: Int, height: Int, desiredWidth: Int, desiredHeight: Int): Int {
        var sampleSize = 1
        while (width / (sampleSize * 2) >= desiredWidth && height / (sampleSize * 2) >= desiredHeight) {
            sampleSize *= 2
        }
        return sampleSize
    }

    private fun decode(imageFile: File, options: BitmapFactory.Options): Bitmap? =
            imageFile.inputStream().buffered().use { BitmapFactory.decodeStream(it, null, options) }

    private fun rotation(imageFile: File): Int = runCatching {
        ExifInterface(imageFile).rotationDegrees
    }.getOrDefault(0)
}
