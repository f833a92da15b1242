/*
 * Draws a bottom sheet row from an inflated binding. Setting title, subTitle or leftIcon pushes
 * the value into the matching bound view at once. The init block hides the beta and right-icon
 * views and takes the title from android:text in the XML. A click listener is set on both the
 * clickable zone and the frame.
 */
package im.vector.app.core.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import im.vector.app.core.extensions.setTextOrHide
import im.vector.app.databinding.ViewBottomSheetActionButtonBinding

/**
 * A row of a bottom sheet: an icon, a title and an optional subtitle.
 */
class BottomSheetActionButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val views: ViewBottomSheetActionButtonBinding = ViewBottomSheetActionButtonBinding.inflate(LayoutInflater.from(context), this)

    var title: String? = null
        set(value) {
            field = value
            views.bottomSheetActionTitle.setTextOrHide(value)
        }

    var subTitle: String? = null
        set(value) {
            field = value
            views.bottomSheetActionSubTitle.setTextOrHide(value)
        }

    var leftIcon: Drawable? = null
        set(value) {
            field = value
            // Gone, not just invisible, when there is no icon, so the row keeps no empty gap.
            views.bottomSheetActionLeftIcon.isVisible = value != null
            views.bottomSheetActionLeftIcon.setImageDrawable(value)
        }

    init {
        views.bottomSheetActionBeta.isVisible = false
        views.bottomSheetActionIcon.isVisible = false
        // Index 0 is android:text, the only attribute asked for; the typed array is recycled once
        // it has been read.
        title = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run { getString(0).also { recycle() } }
        // Assigning null still runs the setters, which puts the subtitle and icon views in their
        // empty state.
        subTitle = null
        leftIcon = null
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The clickable zone gets the listener as well as the frame, so a tap on either one runs
        // it.
        views.bottomSheetActionClickableZone.setOnClickListener(l)
        super.setOnClickListener(l)
    }
}
