package im.vector.app.features.mentions

import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Holds the mentions inbox.
 */
class MentionsActivity : Hilt_MainActivity(13) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
