/*
 * Hosts the space directory screen in a single-container layout; the space to explore travels in
 * the intent extra that SpaceDirectoryViewModel reads as its starting state.
 */
package im.vector.app.features.spaces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity
import im.vector.app.features.spaces.explore.SpaceDirectoryFragment
import im.vector.app.features.spaces.explore.SpaceDirectoryViewModel
import im.voyage.app.R

/**
 * Explores the rooms of a space.
 */
class SpaceExploreActivity : Hilt_MainActivity(8) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a restore the fragment manager already holds the directory
        // fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, SpaceDirectoryFragment()).commit()
        }
    }

    companion object {
        fun newIntent(context: Context, spaceId: String) =
                Intent(context, SpaceExploreActivity::class.java).putExtra(SpaceDirectoryViewModel.EXTRA_SPACE_ID, spaceId)
    }
}
