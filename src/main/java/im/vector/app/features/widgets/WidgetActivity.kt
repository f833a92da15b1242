/*
 * Hosts one WidgetFragment under a toolbar titled from the intent. newIntent puts the WidgetArgs
 * under the Mavericks argument key, and onCreate hands all the intent extras to the fragment as
 * its arguments so its view model can build its state from them.
 */
package im.vector.app.features.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivityWidgetBinding
import im.vector.app.features.Hilt_MainActivity
import im.voyage.app.R

/**
 * Shows a room widget: its [WidgetFragment] fills the fragment container, under the widget's name.
 */
class WidgetActivity : Hilt_MainActivity(10) {

    override fun getBinding() = ActivityWidgetBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (views as ActivityWidgetBinding).toolbar.title = intent.getStringExtra(EXTRA_TITLE)
        // Only on first creation; after recreation the restored fragment is kept rather than
        // replaced by a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, WidgetFragment::class.java, intent.extras).commit()
        }
    }

    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        fun newIntent(context: Context, args: WidgetArgs, title: String?): Intent =
                Intent(context, WidgetActivity::class.java).putExtra(Mavericks.KEY_ARG, args).putExtra(EXTRA_TITLE, title)
    }
}
