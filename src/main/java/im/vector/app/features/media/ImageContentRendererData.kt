package im.vector.app.features.media

import java.io.File
import kotlinx.parcelize.Parcelize
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt

/**
 * Parcelable description of one image to render. height and width may be null when unknown, while
 * maxHeight and maxWidth are always given. stableId defaults to eventId, so renders of one event
 * share it unless another id is passed.
 */
@Parcelize
data class `ImageContentRenderer$Data`(
    override val eventId: String,
    override val filename: String,
    override val mimeType: String?,
    override val url: String?,
    override val elementToDecrypt: ElementToDecrypt?,
    val height: Int?,
    val maxHeight: Int,
    val width: Int?,
    val maxWidth: Int,
    override val allowNonMxcUrls: Boolean = false,
    val preservedFile: File? = null,
    val blurHash: String? = null,
    val stableId: String = eventId,
    val galleryIndex: Int? = null,
    override val senderName: String? = null,
    override val timestampMs: Long? = null
) : AttachmentData {
    // Textual form uses the short name "Data".
    override fun toString(): String =
        "Data(eventId=$eventId, filename=$filename, mimeType=$mimeType, url=$url, " +
            "elementToDecrypt=$elementToDecrypt, height=$height, maxHeight=$maxHeight, width=$width, " +
            "maxWidth=$maxWidth, allowNonMxcUrls=$allowNonMxcUrls, preservedFile=$preservedFile, " +
            "blurHash=$blurHash, stableId=$stableId, galleryIndex=$galleryIndex, senderName=$senderName, " +
            "timestampMs=$timestampMs)"
}
