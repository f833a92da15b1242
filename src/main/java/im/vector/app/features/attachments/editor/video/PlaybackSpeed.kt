package im.vector.app.features.attachments.editor.video

import android.os.Parcel
import android.os.Parcelable

/** The playback rate of an edited clip (1 is unchanged) and the pitch flag handed to the exporter. */
data class PlaybackSpeed(
        val speed: Float = 1f,
        val changePitch: Boolean = false,
) : Parcelable {

    val isUnchanged: Boolean get() = speed == 1f

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(speed)
        out.writeInt(if (changePitch) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaybackSpeed> {
            override fun createFromParcel(source: Parcel) = PlaybackSpeed(source.readFloat(), source.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<PlaybackSpeed>(size)
        }
    }
}
