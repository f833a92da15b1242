/*
 * Epoxy model for a settings text row on item_settings_text. bind fills the title and description
 * and sets or removes the click action, and unbind drops the listener. equals and hashCode compare
 * the texts by content, so Epoxy can tell when the row changed.
 */
package im.vector.app.features.settings

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import im.voyage.app.R

/**
 * A list row of the settings screens: a title, an optional description under it, and an action
 * on click when [onClick] is set.
 */
class SettingsTextItem(
        private val title: CharSequence,
        private val description: CharSequence? = null,
        private val onClick: (() -> Unit)? = null,
) : EpoxyModel<View>() {

    override fun getDefaultLayout() = R.layout.item_settings_text

    override fun bind(view: View) {
        super.bind(view)
        view.findViewById<TextView>(R.id.settingsItemTitle)?.text = title
        view.findViewById<TextView>(R.id.settingsItemDescription)?.apply {
            text = description
            // A null or empty description hides its view, so the title stands alone.
            visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val click = onClick
        view.setOnClickListener(if (click == null) null else View.OnClickListener { click() })
        // setOnClickListener with a listener makes the view clickable but passing null does not
        // undo that, so clickability is set explicitly each bind.
        view.isClickable = click != null
    }

    override fun unbind(view: View) {
        view.setOnClickListener(null)
        super.unbind(view)
    }

    /**
     * Texts are compared through toString, so styling spans are ignored, and onClick takes no part
     * in equality.
     */
    override fun equals(other: Any?) = other is SettingsTextItem && super.equals(other) &&
            title.toString() == other.title.toString() && description?.toString() == other.description?.toString()

    /**
     * A null description hashes as the string "null", matching equals, where two null descriptions
     * are equal.
     */
    override fun hashCode() = 31 * (31 * super.hashCode() + title.toString().hashCode()) + description.toString().hashCode()
}
