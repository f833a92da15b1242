package im.vector.app.core.platform

import com.google.android.material.carousel.CarouselLayoutManager

/**
 * Lays the carousel out again once its bounds moved, so its keylines follow the new size.
 */
class CarouselRelayout(private val layoutManager: CarouselLayoutManager) : Runnable {
    override fun run() {
        layoutManager.requestLayout()
    }
}
