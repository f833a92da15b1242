package im.vector.app.features.settings

import androidx.annotation.StringRes
import im.voyage.app.R

/** The outline the avatars are drawn in, as the user picks it. */
enum class AvatarShape(@StringRes val titleRes: Int) {
    CIRCLE(R.string.avatar_shape_circle),
    ROUNDED_SQUARE(R.string.avatar_shape_rounded_square),
    SQUARE(R.string.avatar_shape_square),
}
