package im.vector.app.features.imagepack.edit

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * An image file on the device not yet uploaded: picked, or read from an imported pack archive.
 * [compress] is false for images to upload as they are (animated or already small).
 */
class LocalImage(
        val file: File,
        val mimeType: String,
        val width: Int,
        val height: Int,
        val compress: Boolean,
        val shortcode: String,
        val body: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(file.path)
        out.writeString(mimeType)
        out.writeInt(width)
        out.writeInt(height)
        out.writeInt(if (compress) 1 else 0)
        out.writeString(shortcode)
        out.writeString(body)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalImage> {
            override fun createFromParcel(parcel: Parcel) = LocalImage(
                    File(parcel.readString()!!), parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                    parcel.readInt() != 0, parcel.readString()!!, parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<LocalImage>(size)
        }
    }
}
