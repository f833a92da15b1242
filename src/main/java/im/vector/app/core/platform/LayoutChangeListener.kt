/*
 * Routes each layout change of a view to one of four reactions, chosen by the integer kind given
 * at construction. The target is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package im.vector.app.core.platform

import android.view.View

import com.google.android.material.carousel.CarouselLayoutManager

import im.vector.app.features.home.room.detail.search.SearchFragment
import im.vector.app.features.home.room.detail.timeline.helper.TimelineMediaSizeProvider

class LayoutChangeListener(private val target: Any, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
            v: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        when (kind) {
            KIND_NAVIGATION_STRIP -> (target as VectorBaseActivity<*>).updateNavigationBarStrip()
            KIND_CAROUSEL -> {
                val layoutManager = target as CarouselLayoutManager
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    v.post(CarouselRelayout(layoutManager))
                }
            }
            KIND_SEARCH_SCROLL -> {
                val fragment = target as SearchFragment
                // True only when the old height was positive and the new one is larger, e.g. 100
                // to 150. A first layout from height 0, or a shrink, does not count.
                val grewVisibleBottom = oldBottom - oldTop in 1 until bottom - top
                if (grewVisibleBottom && !v.canScrollVertically(1)) {
                    v.post(SearchScrollRunnable(fragment))
                }
            }
            else -> {
                // Any kind other than the three constants lands here and passes the new width and
                // height.
                val provider = target as TimelineMediaSizeProvider
                provider.adoptBounds(right - left, bottom - top)
            }
        }
    }

    companion object {
        const val KIND_NAVIGATION_STRIP = 0
        const val KIND_CAROUSEL = 1
        const val KIND_SEARCH_SCROLL = 2
    }
}
