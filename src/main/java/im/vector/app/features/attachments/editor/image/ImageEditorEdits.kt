package im.vector.app.features.attachments.editor.image

import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import im.vector.app.features.attachments.editor.AttachmentEdits

/**
 * What the image editor did to a picture, to reopen the editor where it was: the turn in degrees,
 * the kept part and the censored parts, each relative to the turned picture (0..1), and the lines
 * drawn, relative to the picture as it came.
 */
data class ImageEditorEdits(
        val rotationDegrees: Float = 0f,
        val crop: RectF? = null,
        val censors: List<RectF> = emptyList(),
        val strokes: List<BrushStroke> = emptyList(),
) : AttachmentEdits {

    override fun getHasChanges() = rotationDegrees % 360f != 0f || crop != null || censors.isNotEmpty() || strokes.isNotEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(rotationDegrees)
        out.writeParcelable(crop, flags)
        out.writeTypedList(censors)
        out.writeInt(strokes.size)
        strokes.forEach { out.writeInt(it.color); out.writeFloat(it.width); out.writeTypedList(it.points) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageEditorEdits> {
            override fun createFromParcel(source: Parcel) = ImageEditorEdits(
                    rotationDegrees = source.readFloat(),
                    crop = source.readParcelable(RectF::class.java.classLoader),
                    censors = source.createTypedArrayList(RectF.CREATOR).orEmpty(),
                    strokes = List(source.readInt()) { BrushStroke(color = source.readInt(), width = source.readFloat(), points = source.createTypedArrayList(PointF.CREATOR).orEmpty()) },
            )

            override fun newArray(size: Int) = arrayOfNulls<ImageEditorEdits>(size)
        }
    }
}
