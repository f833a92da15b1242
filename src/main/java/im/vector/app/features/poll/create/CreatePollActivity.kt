package im.vector.app.features.poll.create

import im.vector.app.databinding.ActivitySimpleBinding


/**
 * Creates a poll in a room.
 */
class CreatePollActivity : Hilt_CreatePollActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
