package im.vector.app.features.media

import android.graphics.drawable.ColorDrawable

/** The flat stand-in shown where a media has no blurred placeholder yet. */
class MediaPlaceholderDrawable(color: Int) : ColorDrawable(color)
