/*
 * Converts dp values to pixels using the display metrics of the given resources.
 */
package im.vector.app.core.utils

import android.content.res.Resources
import android.util.TypedValue
import javax.inject.Inject

/**
 * Converts dp and sp to pixels.
 */
class DimensionConverter @Inject constructor(
        private val resources: Resources,
) {
    /**
     * Truncates the result: 3 dp at density 2.625 is 7.875, which becomes 7 px.
     */
    fun dpToPx(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
}
