/*
 * Draws the map pin of a shared location as a round dot sized in dp, with a white outline, and
 * hands it to a callback.
 */
package im.vector.app.features.home.room.detail.timeline.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import im.vector.app.core.utils.DimensionConverter
import im.vector.app.features.home.AvatarRenderer
import org.gallarel.android.sdk.api.util.MatrixItem
import javax.inject.Inject

/**
 * Draws the pins of shared locations.
 */
class LocationPinProvider @Inject constructor(
        private val context: Context,
        private val dimensionConverter: DimensionConverter,
        private val avatarRenderer: AvatarRenderer,
        private val matrixItemColorProvider: MatrixItemColorProvider,
) {

    /** Gives [callback] the pin of [matrixItem]'s location: a dot in its colour, or the theme's when none. */
    fun create(matrixItem: MatrixItem?, callback: (Drawable) -> Unit) {
        // Sizes are converted from dp on each call, so the pin follows the current display
        // density.
        val size = dimensionConverter.dpToPx(PIN_SIZE_DP)
        val pin = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(size, size)
            // The fill comes from MatrixItemColorProvider, which already follows the light or dark
            // theme; a null item gets DEFAULT_PIN_COLOR.
            setColor(matrixItem?.let { matrixItemColorProvider.getColor(it) } ?: DEFAULT_PIN_COLOR)
            setStroke(dimensionConverter.dpToPx(PIN_STROKE_DP), WHITE)
        }
        // The pin is built at once, so callback runs synchronously before create returns.
        callback(pin)
    }

    companion object {
        private const val PIN_SIZE_DP = 24
        private const val PIN_STROKE_DP = 2
        private const val DEFAULT_PIN_COLOR = 0xFF0DBD8B.toInt()
        private const val WHITE = 0xFFFFFFFF.toInt()
    }
}
