package im.vector.app.features.attachments.editor.video

import android.os.Parcel
import android.os.Parcelable

/** The sound of an edited clip: muted, or played at [gain] times its level (1 is unchanged). */
data class PlaybackVolume(
        val gain: Float = 1f,
        val muted: Boolean = false,
) : Parcelable {

    val isUnchanged: Boolean get() = !muted && gain == 1f

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(gain)
        out.writeInt(if (muted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaybackVolume> {
            override fun createFromParcel(source: Parcel) = PlaybackVolume(source.readFloat(), source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<PlaybackVolume>(size)
        }
    }
}
