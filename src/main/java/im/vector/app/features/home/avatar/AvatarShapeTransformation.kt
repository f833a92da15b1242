package im.vector.app.features.home.avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import im.vector.app.features.settings.AvatarShape
import java.security.MessageDigest

/** Crops an avatar picture to the middle of the target and cuts it to [shape]'s outline. */
class AvatarShapeTransformation(private val shape: AvatarShape) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888).apply { setHasAlpha(true) }
        val path = Path().also { AvatarShapePath.path(shape, RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat()), it) }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        Canvas(result).apply {
            drawPath(path, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            drawBitmap(cropped, 0f, 0f, paint)
            setBitmap(null)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("AvatarShapeTransformation.${shape.name}".toByteArray())
    }

    override fun equals(other: Any?) = other is AvatarShapeTransformation && other.shape == shape

    override fun hashCode() = shape.hashCode()
}
