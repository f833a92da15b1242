package im.vector.app.features.attachments.editor.video

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import im.vector.app.features.attachments.editor.AttachmentEdits

/**
 * What the video editor did to a clip: the kept range [startUs, endUs) of a clip [durationUs] long,
 * its quarter turn and tilt, its volume, direction and speed, and the kept part of the frame
 * ([crop], fractions of the frame; null keeps it whole).
 */
data class VideoEditorEdits(
        val startUs: Long,
        val endUs: Long,
        val durationUs: Long,
        val rotationDegrees: Int,
        val volume: PlaybackVolume,
        val reversed: Boolean,
        val crop: RectF?,
        val speed: PlaybackSpeed,
        val tiltDegrees: Float,
) : AttachmentEdits {

    /** True when the range is not the whole clip. */
    val isTrimmed: Boolean get() = startUs > 0L || (endUs in 1 until durationUs)

    override fun getHasChanges(): Boolean = isTrimmed || rotationDegrees % 360 != 0 || tiltDegrees != 0f ||
            crop != null || !volume.isUnchanged || !speed.isUnchanged || reversed

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startUs)
        out.writeLong(endUs)
        out.writeLong(durationUs)
        out.writeInt(rotationDegrees)
        volume.writeToParcel(out, flags)
        out.writeInt(if (reversed) 1 else 0)
        out.writeParcelable(crop, flags)
        speed.writeToParcel(out, flags)
        out.writeFloat(tiltDegrees)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoEditorEdits> {
            override fun createFromParcel(source: Parcel) = VideoEditorEdits(
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    source.readInt(),
                    PlaybackVolume.CREATOR.createFromParcel(source),
                    source.readInt() != 0,
                    source.readParcelable(RectF::class.java.classLoader),
                    PlaybackSpeed.CREATOR.createFromParcel(source),
                    source.readFloat(),
            )

            override fun newArray(size: Int) = arrayOfNulls<VideoEditorEdits>(size)
        }
    }
}
