package im.vector.app.features.home.room.threads

import im.vector.app.databinding.ActivitySimpleBinding

/**
 * Holds the threads of a room.
 */
class ThreadsActivity : Hilt_ThreadsActivity() {
    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
