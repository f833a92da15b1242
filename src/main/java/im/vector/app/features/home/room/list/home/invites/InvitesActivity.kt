/*
 * Hosts the invites list in a simple single-container layout.
 */
package im.vector.app.features.home.room.list.home.invites

import android.os.Bundle
import im.voyage.app.R
import im.vector.app.databinding.ActivitySimpleBinding

/**
 * Holds the list of the user's pending invites.
 */
class InvitesActivity : Hilt_InvitesActivity() {
    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, so none is doubled.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, InvitesFragment()).commit()
        }
    }
}
