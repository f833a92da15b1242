package org.gallarel.android.sdk.internal.session.content

import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import timber.log.Timber
import java.io.File

/** Strips what an image's Exif data tells about where, when and with what it was taken. */
interface ImageExifTagRemover {
    /** A copy of [jpegImageFile] without those tags; the file itself when they cannot be removed. */
    suspend fun removeSensitiveJpegExifTags(jpegImageFile: File): File
}

class AndroidImageExifTagRemover(
        private val temporaryFileCreator: AndroidTemporaryFileCreator,
        private val coroutineDispatchers: MatrixCoroutineDispatchers
) : ImageExifTagRemover {
    override suspend fun removeSensitiveJpegExifTags(jpegImageFile: File): File = withContext(coroutineDispatchers.io) {
        val copy = temporaryFileCreator.create()
        jpegImageFile.copyTo(copy, overwrite = true)
        try {
            val exif = ExifInterface(copy)
            for (tag in SENSITIVE_TAGS) {
                exif.setAttribute(tag, null)
            }
            exif.saveAttributes()
            copy
        } catch (failure: Exception) {
            // Not an image Exif can be written to: send it as it is.
            Timber.w(failure, "Unable to remove Exif tags")
            copy.delete()
            jpegImageFile
        }
    }

    companion object {
        private val SENSITIVE_TAGS = listOf(
                ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
                ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
                ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
                ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP,
                ExifInterface.TAG_GPS_PROCESSING_METHOD, ExifInterface.TAG_GPS_AREA_INFORMATION,
                ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_DATETIME_DIGITIZED,
                ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_BODY_SERIAL_NUMBER,
                ExifInterface.TAG_CAMERA_OWNER_NAME, ExifInterface.TAG_LENS_SERIAL_NUMBER, ExifInterface.TAG_IMAGE_UNIQUE_ID
        )
    }
}
