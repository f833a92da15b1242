package im.vector.app.features.imagepack.edit

import im.vector.app.databinding.ActivitySimpleBinding


/**
 * Edits one image pack.
 */
class ImagePackEditActivity : Hilt_ImagePackEditActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
