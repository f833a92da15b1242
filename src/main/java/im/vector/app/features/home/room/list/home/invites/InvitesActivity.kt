package im.vector.app.features.home.room.list.home.invites

import im.vector.app.databinding.ActivitySimpleBinding

/**
 * Holds the list of the user's pending invites.
 */
class InvitesActivity : Hilt_InvitesActivity() {
    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
