package im.vector.app.features.attachments.editor.image

import android.graphics.RectF

/** A censored region of the image. */
class CensorBox(
    val rect: RectF,
    var aspectRatio: Float?,
    var color: Int
)
