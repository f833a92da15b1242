package im.vector.app.core.extensions

import android.widget.TextView
import androidx.core.view.isVisible

/**
 * Sets the text and shows the view, or hides it when [newText] is null or blank.
 */
fun TextView.setTextOrHide(newText: CharSequence?, hideWhenBlank: Boolean = true) {
    if (newText == null || (newText.isBlank() && hideWhenBlank)) {
        isVisible = false
    } else {
        text = newText
        isVisible = true
    }
}

/**
 * A long press copies [source] (e.g. the raw id) instead of the text shown, which may be cleaned
 * up for display.
 */
fun TextView.setCopySource(source: String) {
    setOnLongClickListener {
        im.vector.app.core.utils.copyToClipboard(context, source)
        true
    }
}

/** Takes the compound drawables off, as [setRedactedPreviewStyle] leaves one. */
fun TextView.clearDrawables() = setCompoundDrawablesRelative(null, null, null, null)

/** The preview of a removed message: in the secondary colour, a bin before it. */
fun TextView.setRedactedPreviewStyle() {
    val color = im.vector.app.features.themes.ThemeUtils.getColor(context, im.voyage.app.R.attr.vctr_content_secondary)
    setTextColor(color)
    val icon = androidx.core.content.ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete)?.mutate()?.apply {
        setBounds(0, 0, lineHeight, lineHeight)
        setTint(color)
    }
    setCompoundDrawablesRelative(icon, null, null, null)
}
