package im.vector.app.features.spaces

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Explores the rooms of a space.
 */
class SpaceExploreActivity : Hilt_MainActivity(8) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
