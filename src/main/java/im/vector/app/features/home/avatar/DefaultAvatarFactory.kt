package im.vector.app.features.home.avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import im.vector.app.features.emoji.TwemojiProvider
import im.vector.app.features.settings.AvatarShape
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.util.MatrixItem
import java.text.BreakIterator
import javax.inject.Inject

/**
 * Makes the letter avatar of an item that has no picture.
 */
class DefaultAvatarFactory @Inject constructor(
        private val vectorPreferences: VectorPreferences,
        private val twemojiProvider: TwemojiProvider,
) {

    /** The first letter (or emoji) of [matrixItem]'s name in white on [color], in [shape] (the user's shape unless given). */
    fun create(matrixItem: MatrixItem, @ColorInt color: Int, shape: AvatarShape = vectorPreferences.getAvatarShape()): Drawable =
            LetterAvatarDrawable(AvatarShapeBackgroundDrawable(shape, color), firstLetter(matrixItem))

    /** The first character as the user reads it (a whole emoji), upper case, of the name without its sigil. */
    private fun firstLetter(matrixItem: MatrixItem): String {
        val name = matrixItem.getBestName().let { if (it.length > 1 && it[0] in "@#!+") it.substring(1) else it }
        if (name.isEmpty()) return ""
        val breaks = BreakIterator.getCharacterInstance().apply { setText(name) }
        return name.substring(0, breaks.next().coerceAtLeast(1)).uppercase()
    }

    /** [background] with [letter] centred on it, sized to the bounds. */
    private class LetterAvatarDrawable(private val background: Drawable, private val letter: String) : Drawable() {
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
        }

        override fun onBoundsChange(bounds: android.graphics.Rect) {
            background.bounds = bounds
            textPaint.textSize = bounds.height() * TEXT_FRACTION
        }

        override fun draw(canvas: Canvas) {
            background.draw(canvas)
            val y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
            canvas.drawText(letter, bounds.exactCenterX(), y, textPaint)
        }

        override fun setAlpha(alpha: Int) {
            background.alpha = alpha
            textPaint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            background.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    private companion object {
        /** The letter's size, in parts of the avatar's height. */
        const val TEXT_FRACTION = 0.5f
    }
}
