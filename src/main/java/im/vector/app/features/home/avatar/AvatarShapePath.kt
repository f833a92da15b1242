package im.vector.app.features.home.avatar

import android.graphics.Path
import android.graphics.RectF
import im.vector.app.features.settings.AvatarShape

/** The outlines of the avatar shapes. */
object AvatarShapePath {
    /** What a rounded square's corner radius is, in parts of its shorter side. */
    private const val CORNER_FRACTION = 0.25f

    /** Replaces the contents of [path] with the outline of [shape] filling [bounds]. */
    @JvmStatic
    fun path(shape: AvatarShape, bounds: RectF, path: Path) {
        path.reset()
        when (shape) {
            AvatarShape.CIRCLE -> path.addOval(bounds, Path.Direction.CW)
            AvatarShape.ROUNDED_SQUARE -> {
                val radius = minOf(bounds.width(), bounds.height()) * CORNER_FRACTION
                path.addRoundRect(bounds, radius, radius, Path.Direction.CW)
            }
            AvatarShape.SQUARE -> path.addRect(bounds, Path.Direction.CW)
        }
    }
}
