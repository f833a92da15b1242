package org.gallarel.android.sdk.api.session.content

import android.net.Uri
import com.squareup.moshi.JsonClass

/** A file to send: where it is read from, what it is, and the metadata the media event carries. */
@JsonClass(generateAdapter = true)
data class ContentAttachmentData(
        val size: Long = 0,
        /** Play length in ms, for audio and video. */
        val duration: Long? = 0,
        val date: Long = 0,
        val height: Long? = 0,
        val width: Long? = 0,
        val exifOrientation: Int = 0,
        val name: String? = null,
        val queryUri: String,
        val mimeType: String?,
        val type: Type,
        val waveform: List<Int>? = null,
        /** Send the file as it is, without compressing it. */
        val keepOriginalSize: Boolean = false,
        /** The quality to compress to (1..100), null for the default. */
        val compressionQuality: Int? = null,
        /** The size to scale to before compressing, null to keep the source's. */
        val compressionWidth: Int? = null,
        val compressionHeight: Int? = null,
) : java.io.Serializable {
    enum class Type {
        FILE,
        IMAGE,
        AUDIO,
        VIDEO,
        VOICE_MESSAGE
    }

    /** The width as shown: the height when the EXIF orientation turns the picture sideways. */
    val displayWidth: Long?
        get() = if (isSideways()) height else width

    /** The height as shown: the width when the EXIF orientation turns the picture sideways. */
    val displayHeight: Long?
        get() = if (isSideways()) width else height

    /** EXIF orientations 5 to 8 hold the picture turned by a quarter. */
    private fun isSideways() = exifOrientation in 5..8

    /** The uri to open the file with. */
    val queryUriAndroid: Uri
        get() = Uri.parse(queryUri)

    /** The mime type, guessed from the name when none was given. */
    fun getSafeMimeType(): String? = mimeType?.takeIf { it.isNotBlank() && it != "*/*" }
            ?: name?.substringAfterLast('.', "")?.lowercase()?.takeIf { it.isNotEmpty() }?.let {
                android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
            }
}
