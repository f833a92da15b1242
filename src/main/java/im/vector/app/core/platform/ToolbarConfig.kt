package im.vector.app.core.platform

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Sets [toolbar] as the activity's action bar; its calls change the title and the back arrow.
 */
class ToolbarConfig(val activity: AppCompatActivity, val toolbar: Toolbar) {

    fun setup() = apply {
        activity.setSupportActionBar(toolbar)
    }

    fun setTitle(@StringRes titleRes: Int) = apply {
        activity.supportActionBar?.setTitle(titleRes)
    }

    fun setTitle(title: CharSequence?) = apply {
        activity.supportActionBar?.title = title
    }

    /**
     * Shows the back arrow; a tap on it goes back as the back button would.
     */
    fun allowBack(useCross: Boolean = false) = apply {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (useCross) toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_clear_material)
        toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }
}
