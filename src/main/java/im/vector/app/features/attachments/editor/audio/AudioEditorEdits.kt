package im.vector.app.features.attachments.editor.audio

import android.os.Parcel
import android.os.Parcelable
import im.vector.app.features.attachments.editor.AttachmentEdits
import im.vector.app.features.attachments.editor.video.PlaybackSpeed
import im.vector.app.features.attachments.editor.video.PlaybackVolume

/**
 * What the audio editor did to a clip: the kept range [startUs, endUs) of a clip [durationUs]
 * long, its volume and speed, and whether it plays backwards.
 */
data class AudioEditorEdits(
        val startUs: Long,
        val endUs: Long,
        val durationUs: Long,
        val volume: PlaybackVolume,
        val speed: PlaybackSpeed,
        val reversed: Boolean,
) : AttachmentEdits {

    /** True when the range is not the whole clip or the sound, speed or direction differ. */
    val isTrimmed: Boolean get() = startUs > 0L || (endUs in 1 until durationUs)

    override fun getHasChanges(): Boolean = isTrimmed || !volume.isUnchanged || !speed.isUnchanged || reversed

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(startUs)
        out.writeLong(endUs)
        out.writeLong(durationUs)
        volume.writeToParcel(out, flags)
        speed.writeToParcel(out, flags)
        out.writeInt(if (reversed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioEditorEdits> {
            override fun createFromParcel(source: Parcel) = AudioEditorEdits(
                    source.readLong(),
                    source.readLong(),
                    source.readLong(),
                    PlaybackVolume.CREATOR.createFromParcel(source),
                    PlaybackSpeed.CREATOR.createFromParcel(source),
                    source.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<AudioEditorEdits>(size)
        }
    }
}
