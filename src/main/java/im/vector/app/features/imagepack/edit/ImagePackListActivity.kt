package im.vector.app.features.imagepack.edit

import im.vector.app.databinding.ActivitySimpleBinding


/**
 * Lists the image packs of the account or of a room.
 */
class ImagePackListActivity : Hilt_ImagePackListActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
