package im.vector.app.core.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import im.voyage.app.R

/**
 * A preference category whose header carries an action (such as "Reset") beside its title. The
 * action shows when it has a text, and is greyed out while [isActionEnabled] is false; owners call
 * [notifyChanged] after changing either.
 */
class VectorPreferenceCategoryWithAction @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = androidx.preference.R.attr.preferenceCategoryStyle
) : PreferenceCategory(context, attrs, defStyleAttr) {

    var actionText: CharSequence? = null

    var isActionEnabled: Boolean = true

    var onActionClick: (() -> Unit)? = null

    init {
        layoutResource = R.layout.vector_preference_category_with_action
    }

    public override fun notifyChanged() {
        super.notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(android.R.id.title) as? TextView)?.text = title
        val action = holder.findViewById(R.id.preferenceCategoryAction) as TextView
        action.text = actionText
        action.isVisible = actionText != null
        action.isEnabled = isActionEnabled
        action.setOnClickListener { if (isActionEnabled) onActionClick?.invoke() }
    }
}
