/*
 * Shows one TimelineFragment in a simple container, started through newIntent. newIntent stores
 * the TimelineArgs under Mavericks.KEY_ARG, and onCreate passes the intent's extras on unchanged
 * as the fragment's arguments.
 */
package im.vector.app.features.home.room.threads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.home.room.detail.TimelineArgs
import im.vector.app.features.home.room.detail.TimelineFragment

/**
 * Holds the threads of a room: the timeline of the thread that its [TimelineArgs] root, whose
 * composer answers in the thread.
 */
class ThreadsActivity : Hilt_ThreadsActivity() {
    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after a restore the fragment manager brings the fragment back
        // itself, and replacing it again would build a fresh one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace((views as ActivitySimpleBinding).simpleFragmentContainer.id, TimelineFragment::class.java, intent.extras)
                    .commit()
        }
    }

    companion object {
        fun newIntent(context: Context, args: TimelineArgs): Intent = Intent(context, ThreadsActivity::class.java).putExtra(Mavericks.KEY_ARG, args)
    }
}
