/*
 * Holds the parcelable description of one video message, so a video can travel in an intent, for
 * example to the full-screen viewer. Its poster is a nested image description that is written and
 * read inline in the same parcel, and every field is written in exactly the order the creator
 * reads it back.
 */
package im.vector.app.features.media

import android.os.Parcel
import android.os.Parcelable
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt

/**
 * Shows videos of messages.
 */
class VideoContentRenderer {

    /** Parcelable description of one video, with its poster image as [thumbnailMediaData]. */
    data class Data(
            override val eventId: String,
            override val filename: String,
            override val mimeType: String?,
            override val url: String?,
            override val elementToDecrypt: ElementToDecrypt?,
            @JvmField val thumbnailMediaData: ImageContentRenderer.Data,
            override val allowNonMxcUrls: Boolean = false,
            override val senderName: String? = null,
            override val timestampMs: Long? = null
    ) : AttachmentData {

        /**
         * No file descriptors are written, so the contents flag is 0.
         */
        override fun describeContents() = 0

        /**
         * The write order must match the reads in createFromParcel field for field; adding a field
         * in one place and not the other shifts every later read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(eventId)
            out.writeString(filename)
            out.writeString(mimeType)
            out.writeString(url)
            // The decryption details go in as one nullable array, so an unencrypted video
            // round-trips as null.
            out.writeValue(elementToDecrypt?.let { arrayOf(it.iv, it.k, it.sha256) })
            // The poster is written inline at this point and read back by
            // ImageContentRenderer.Data.CREATOR at the same spot.
            thumbnailMediaData.writeToParcel(out, flags)
            // The flag is stored as 1 or 0, and any non-zero value reads back as true.
            out.writeInt(if (allowNonMxcUrls) 1 else 0)
            out.writeString(senderName)
            // writeValue is used so that a null timestamp stays null instead of becoming 0.
            out.writeValue(timestampMs)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                override fun createFromParcel(source: Parcel): Data {
                    // readValue needs a class loader to rebuild the array and the boxed Long.
                    val loader = Data::class.java.classLoader
                    // eventId and filename are read with !!, so a parcel that held null for either
                    // fails here.
                    return Data(
                            eventId = source.readString()!!,
                            filename = source.readString()!!,
                            mimeType = source.readString(),
                            url = source.readString(),
                            elementToDecrypt = (source.readValue(loader) as Array<*>?)
                                    ?.let { ElementToDecrypt(it[0] as String, it[1] as String, it[2] as String) },
                            thumbnailMediaData = ImageContentRenderer.Data.CREATOR.createFromParcel(source),
                            allowNonMxcUrls = source.readInt() != 0,
                            senderName = source.readString(),
                            timestampMs = source.readValue(loader) as Long?,
                    )
                }

                // The array is created with size slots, all null at first.
                override fun newArray(size: Int) = arrayOfNulls<Data>(size)
            }
        }
    }
}
