package im.vector.app.features.media

import android.os.Parcelable
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt

/**
 * Parcelable, so an attachment can be written to a Parcel and carried in an Intent or Bundle.
 */
interface AttachmentData : Parcelable {
    val url: String?

    val mimeType: String?

    val filename: String

    /**
     * Whether urls other than mxc:// ones are accepted for this attachment.
     */
    val allowNonMxcUrls: Boolean

    val elementToDecrypt: ElementToDecrypt?

    /**
     * Boxed Long, so the timestamp may be null.
     */
    val timestampMs: Long?

    val senderName: String?

    val eventId: String
}
